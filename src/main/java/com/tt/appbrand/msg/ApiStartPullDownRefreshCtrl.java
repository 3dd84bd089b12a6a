/*
 * Handles the startPullDownRefresh call from the JS side. On the main thread it tells the current
 * page renderer, if there is one, to start its pull-down refresh. It then sends an ok reply
 * through the V8 bridge under the caller's callback id.
 */
package com.tt.appbrand.msg;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrand.AppbrandApplicationImpl;
import com.tt.appbrand.WebViewManager;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrandhost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiStartPullDownRefreshCtrl extends ApiHandler {
    public ApiStartPullDownRefreshCtrl(String args, int callbackId) {
        super(args, callbackId);
    }

    public void act() {
        // Renderer work is posted to the main handler. The reply is sent from inside the same
        // runnable, so the JS side hears back only after the refresh was started, or skipped
        // because no renderer exists.
        AppbrandContext.mainHandler.post(new Runnable() {
            public void run() {
                WebViewManager.IRender iRender = AppbrandApplicationImpl.getInst().getWebViewManager().getCurrentIRender();
                if (iRender != null) {
                    iRender.onStartPullDownRefresh();
                }
                AppbrandApplication.getInst().getV8JsBridge().invokeApi(ApiStartPullDownRefreshCtrl.this.mCallBackId, ApiStartPullDownRefreshCtrl.this.makeMsg(true));
            }
        });
    }

    public String getActionName() {
        return "startPullDownRefresh";
    }

    /**
     * Builds the reply as a JSON object whose errMsg carries ok or fail, and act passes true. If
     * building the JSON throws, the empty string from StringUtil is returned instead.
     */
    String makeMsg(boolean success) {
        try {
            JSONObject json = new JSONObject();
            if (success) {
                json.put("errMsg", buildErrorMsg("startPullDownRefresh", "ok"));
            } else {
                json.put("errMsg", buildErrorMsg("startPullDownRefresh", "fail"));
            }
            return json.toString();
        } catch (JSONException exception) {
            return StringUtil.empty();
        }
    }
}
