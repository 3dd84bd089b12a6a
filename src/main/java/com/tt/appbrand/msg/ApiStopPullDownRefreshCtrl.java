/*
 * Handles stopPullDownRefresh by posting a request to the main thread for the current renderer, if
 * any, to stop its pull-down refresh, and by sending an ok reply over the V8 bridge.
 */
package com.tt.appbrand.msg;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.AppbrandApplicationImpl;
import com.tt.appbrand.WebViewManager;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrandhost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiStopPullDownRefreshCtrl extends ApiHandler {
    public ApiStopPullDownRefreshCtrl(String args, int callbackId) {
        super(args, callbackId);
    }

    public void act() {
        // Only the renderer call is posted. The reply below is sent on the calling thread right
        // after posting, so it can reach JS before the renderer has run the stop.
        AppbrandContext.mainHandler.post(new Runnable() {
            public void run() {
                WebViewManager.IRender iRender = AppbrandApplicationImpl.getInst().getWebViewManager().getCurrentIRender();
                if (iRender != null) {
                    iRender.onStopPullDownRefresh();
                }
            }
        });
        AppbrandApplication.getInst().getV8JsBridge().invokeApi(this.mCallBackId, makeMsg());
    }

    public String getActionName() {
        return "stopPullDownRefresh";
    }

    /**
     * The reply here is only ever ok, and a JSONException yields the empty string.
     */
    String makeMsg() {
        try {
            JSONObject json = new JSONObject();
            json.put("errMsg", buildErrorMsg("stopPullDownRefresh", "ok"));
            return json.toString();
        } catch (JSONException exception) {
            return StringUtil.empty();
        }
    }
}
