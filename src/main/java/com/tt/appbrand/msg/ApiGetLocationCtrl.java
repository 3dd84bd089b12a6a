/*
 * Forwards getLocation to the native module registered under that name and turns the JSON string
 * it returns into a callback payload that holds only longitude and latitude. If no module is
 * registered, act sends no callback at all.
 */
package com.tt.appbrand.msg;

import android.text.TextUtils;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.ModeManager;
import com.tt.appbrandhost.NativeModule;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiGetLocationCtrl extends ApiHandler {

    private static final String TAG = "ApiGetLocationCtrl";

    public ApiGetLocationCtrl(String mArgs, int mCallBackId) {
        super(mArgs, mCallBackId);
    }

    @Override
    public void act() {
        NativeModule mode = ModeManager.getInst().get("getLocation");
        if (mode != null) {
            try {
                // An empty or null result from the module becomes a fail message in makeMsg, and
                // an exception is only logged, with no reply.
                String result = mode.invoke(mArgs, null);
                AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, makeMsg(result));
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "", e);
            }
        }
    }

    @Override
    public String getActionName() {
        return "getLocation";
    }

    String makeMsg(String msg) {
        try {
            final JSONObject data = new JSONObject();
            if (TextUtils.isEmpty(msg)) {
                data.put(KEY_ERROR_MSG, buildErrorMsg(getActionName(), CALLBACK_FAIL));
            } else {
                data.put(KEY_ERROR_MSG, buildErrorMsg(getActionName(), CALLBACK_OK));
                JSONObject jsonObject = new JSONObject(msg);
                // optDouble returns NaN for a missing or non-numeric key, and JSONObject.put
                // rejects NaN with a JSONException, so a missing coordinate ends at the
                // empty-string return below.
                Double longitude = jsonObject.optDouble("longitude");
                Double latitude = jsonObject.optDouble("latitude");
                data.put("longitude", longitude);
                data.put("latitude", latitude);
            }

            return data.toString();
        } catch (JSONException e) {
        }

        // Reached only when parsing or building the JSON fails, so the bridge receives
        // StringUtil.empty() instead of an object.
        return StringUtil.empty();
    }

}
