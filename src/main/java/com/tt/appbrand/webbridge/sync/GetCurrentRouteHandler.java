/*
 * Builds a JSON reply holding the render's current page under "route".
 */
package com.tt.appbrand.webbridge.sync;

import com.tt.appbrand.WebViewManager;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrand.webbridge.WebEventHandler;

import org.json.JSONObject;

public class GetCurrentRouteHandler extends WebEventHandler {
    public GetCurrentRouteHandler(WebViewManager.IRender render, String args, int callBackId) {
        super(render, args, callBackId);
    }

    @Override
    public String act() {

        try {
            JSONObject jsonObject = new JSONObject();
            if (mRender != null) {
                jsonObject.put("route", mRender.getPage());
                return jsonObject.toString();
            }
        } catch (Exception e) {
        }

        // Reached when mRender is null or building the JSON throws; either way the caller gets the
        // StringUtil empty value.
        return StringUtil.empty();
    }
}
