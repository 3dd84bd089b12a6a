/*
 * Handles vibrateLong by vibrating the device for 400 ms through the system vibrator service, then
 * replying ok over the V8 bridge under the callback id.
 */
package com.tt.appbrand.msg;

import android.os.Vibrator;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrandhost.AppbrandContext;

import org.json.JSONObject;

public class ApiVibrateLongCtrl extends ApiHandler {
    private static final String API = "vibrateLong";

    public ApiVibrateLongCtrl(String args, int callbackId) {
        super(args, callbackId);
    }

    public void act() {
        Vibrator vibrator = (Vibrator) AppbrandContext.getInst().getApplicationContext().getSystemService("vibrator");
        // The duration is in milliseconds, and vibrateShort uses 15 ms, so this length is what
        // separates the two calls.
        vibrator.vibrate(400L);
        AppbrandApplication.getInst().getV8JsBridge().invokeApi(this.mCallBackId, makeMsg());
    }

    public String getActionName() {
        return "vibrateLong";
    }

    /**
     * Any exception while building the reply yields the literal empty string.
     */
    String makeMsg() {
        try {
            JSONObject json = new JSONObject();
            json.put("errMsg", buildErrorMsg("vibrateLong", "ok"));
            return json.toString();
        } catch (Exception exception) {
            return "";
        }
    }
}
