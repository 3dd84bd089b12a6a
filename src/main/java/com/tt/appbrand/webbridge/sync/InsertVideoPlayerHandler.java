/*
 * Posts a task to the main thread that adds an inner native view of type "video" to the render's
 * web view with the raw arguments. It then returns {"errMsg":"insertVideoPlayer:ok"} without
 * waiting for that task.
 */
package com.tt.appbrand.webbridge.sync;

import com.tt.appbrand.AppbrandApplicationImpl;
import com.tt.appbrand.WebViewManager;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrand.webbridge.WebEventHandler;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppbrandContext;

import org.json.JSONObject;

public class InsertVideoPlayerHandler extends WebEventHandler {
    public InsertVideoPlayerHandler(WebViewManager.IRender render, String args, int callBackId) {
        super(render, args, callBackId);
    }

    @Override
    public String act() {
        try {
            AppbrandContext.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (AppBrandLogger.debug()) {
                        AppBrandLogger.d("devlog", "insertVideo webviewId " + AppbrandApplicationImpl.getInst().getWebViewManager().getCurrentIRender().getWebViewId());
                    }
                    // This runs later on the main thread, outside act()'s try block, after the ok
                    // reply has already been returned.
                    mRender.addInnerNativeView(mRender.getWebViewId(), "video", mArgs);
                }
            });
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errMsg", buildErrorMsg("insertVideoPlayer", "ok"));
            return jsonObject.toString();
        } catch (Exception e) {
        }

        // Reached only if posting the task or building the JSON throws.
        return StringUtil.empty();
    }
}
