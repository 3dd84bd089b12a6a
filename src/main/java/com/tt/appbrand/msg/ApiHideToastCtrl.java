/*
 * Forwards hideToast to the native module registered under that name. Once invoke returns without
 * throwing, it replies with "hideToast:ok", and the module's return value is ignored.
 */
package com.tt.appbrand.msg;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.ModeManager;
import com.tt.appbrandhost.NativeModule;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiHideToastCtrl extends ApiHandler {

    private static final String TAG = "ApiHideToastCtrl";

    public ApiHideToastCtrl(String mArgs, int mCallBackId) {
        super(mArgs, mCallBackId);
    }

    @Override
    public void act() {
        NativeModule mode = ModeManager.getInst().get("hideToast");
        // With no registered module, act sends no reply at all.
        if (mode != null) {
            try {
                // If invoke throws, the error is only logged and no reply is sent.
                mode.invoke(mArgs, null);
                AppbrandApplication.getInst().getV8JsBridge().invokeApi(mCallBackId, makeMsg());
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "", e);
            }
        }
    }

    @Override
    public String getActionName() {
        return "hideToast";
    }

    String makeMsg() {
        try {
            JSONObject data = new JSONObject();
            data.put(KEY_ERROR_MSG, buildErrorMsg(getActionName(), CALLBACK_OK));

            return data.toString();
        } catch (JSONException e) {
        }

        // Reached only if the single put throws.
        return StringUtil.empty();
    }
}
