/*
 * Handles setKeepScreenOn by reading the keepScreenOn flag from the call arguments and posting it
 * to the main thread for the activity lifecycle object to apply. It then replies ok over the V8
 * bridge.
 */
package com.tt.appbrand.msg;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.IActivityLife;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrandhost.AppbrandContext;

import org.json.JSONObject;

public class ApisetKeepScreenOnCtrl extends ApiHandler {
    private static final String API = "setKeepScreenOn";

    public ApisetKeepScreenOnCtrl(String args, int callbackId) {
        super(args, callbackId);
    }

    public void act() {
        try {
            // optBoolean gives false when the key is missing or not a boolean, so a call without
            // the flag turns keep-screen-on off. If mArgs is not valid JSON, the exception is
            // swallowed and nothing is posted.
            final boolean optBoolean = (new JSONObject(this.mArgs)).optBoolean("keepScreenOn");
            AppbrandContext.mainHandler.post(new Runnable() {
                public void run() {
                    // When the activity lifecycle object is null, the flag is dropped.
                    IActivityLife iActivityLife = AppbrandApplication.getInst().getActivityLife();
                    if (iActivityLife != null)
                        iActivityLife.setKeepScreenOn(optBoolean);
                }
            });
        } catch (Exception exception) {}
        // Reached whether or not parsing succeeded, so the JS side gets ok in both cases.
        AppbrandApplication.getInst().getV8JsBridge().invokeApi(this.mCallBackId, makeMsg());
    }

    public String getActionName() {
        return "setKeepScreenOn";
    }

    String makeMsg() {
        try {
            JSONObject json = new JSONObject();
            json.put("errMsg", buildErrorMsg("setKeepScreenOn", "ok"));
            return json.toString();
        } catch (Exception exception) {
            return StringUtil.empty();
        }
    }
}
