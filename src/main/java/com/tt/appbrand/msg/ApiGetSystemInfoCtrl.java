/*
 * Returns the device and app information that SystemInfoUtil assembles, with an ok status added to
 * the same JSON object. This call never reports fail.
 */
package com.tt.appbrand.msg;

import android.app.Application;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrand.util.SystemInfoUtil;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiGetSystemInfoCtrl extends ApiHandler {

    private static final String TAG = "ApiGetSystemInfoCtrl";

    public ApiGetSystemInfoCtrl(String mArgs, int mCallBackId) {
        super(mArgs, mCallBackId);
    }

    @Override
    public void act() {
        AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, makeMsg());
    }

    @Override
    public String getActionName() {
        return "getSystemInfo";
    }

    String makeMsg() {
        Application appContext = AppbrandContext.getInst().getApplicationContext();
        boolean game = AppbrandContext.getInst().isGame();
        try {
            JSONObject data = SystemInfoUtil.getSystemInfo(appContext, game);
            // A null from SystemInfoUtil still produces a reply whose only field is errMsg
            // "getSystemInfo:ok".
            if (data == null) {
                data = new JSONObject();
            }
            // errMsg is written into the object SystemInfoUtil returned, so any "errMsg" key it
            // already held is overwritten.
            data.put(KEY_ERROR_MSG, buildErrorMsg(getActionName(), CALLBACK_OK));

            return data.toString();
        } catch (JSONException e) {
            AppBrandLogger.e(TAG, "", e);
        }

        // Reached only when the put above throws, after the error is logged.
        return StringUtil.empty();
    }
}
