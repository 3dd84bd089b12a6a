/*
 * Posts a task to the main thread that adds a container to the render's web view, passing the raw
 * arguments through. The method returns {"errMsg":"insertContainer:ok"} at once, before the posted
 * task has run, so the reply does not confirm that the container was added.
 */
package com.tt.appbrand.webbridge.sync;

import com.tt.appbrand.AppbrandApplicationImpl;
import com.tt.appbrand.WebViewManager;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrand.webbridge.WebEventHandler;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppbrandContext;

import org.json.JSONObject;

public class InsertContainerHandler extends WebEventHandler {
    public InsertContainerHandler(WebViewManager.IRender render, String args, int callBackId) {
        super(render, args, callBackId);
    }

    @Override
    public String act() {
        try {
            AppbrandContext.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The log line reads the web view id of the manager's current render, not of
                    // mRender.
                    if (AppBrandLogger.debug()) {
                        AppBrandLogger.d("devlog", "addCotainer webviewId " + AppbrandApplicationImpl.getInst().getWebViewManager().getCurrentIRender().getWebViewId());
                    }
                    if (mRender != null) {
                        mRender.addContainer(mRender.getWebViewId(), mArgs);
                    }
                }
            });
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("errMsg", buildErrorMsg("insertContainer", "ok"));
            return jsonObject.toString();
        } catch (Exception e) {
        }

        // Reached only if posting the task or building the JSON throws.
        return StringUtil.empty();
    }
}
