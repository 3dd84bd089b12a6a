/*
 * Reads "inputId" from the JSON arguments and posts removal of that native view to the main
 * thread. It returns the StringUtil empty value in every case.
 */
package com.tt.appbrand.webbridge.sync;

import com.tt.appbrand.WebViewManager;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrand.webbridge.WebEventHandler;
import com.tt.appbrandhost.AppbrandContext;

import org.json.JSONObject;

public class RemoveTextAreaHandler extends WebEventHandler {
    public RemoveTextAreaHandler(WebViewManager.IRender render, String args, int callBackId) {
        super(render, args, callBackId);
    }

    @Override
    public String act() {

        try {
            JSONObject jsonData = new JSONObject(mArgs);
            // A missing or non-numeric inputId becomes 0 and is still passed to removeNativeView;
            // nothing here guards against 0.
            final int inputId = jsonData.optInt("inputId");
            AppbrandContext.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mRender.removeNativeView(inputId);
                }
            });

            return StringUtil.empty();
        } catch (Exception e) {
        }

        // Reached when mArgs does not parse as JSON, in which case nothing is posted.
        return StringUtil.empty();
    }

}
