/*
 * Turns one WebNativeEvent into a handler run. The constructor copies the event name, data,
 * callback id and render out of the event. doAct() then picks a handler by event name and calls
 * its act().
 */
package com.tt.appbrand.webbridge;

import android.text.TextUtils;

import com.tt.appbrand.WebViewManager;
import com.tt.appbrand.webbridge.sync.WebInsertTextAreaHandler;

public class WebEventInvoke {

    private WebBridge.WebNativeEvent mNativeEvent;
    private String mEvent;
    private String mParams;
    private int mCallbackId;
    private WebViewManager.IRender mRender;

    public WebEventInvoke(WebBridge.WebNativeEvent event) {
        mEvent = event.mEvent;
        mParams = event.mData;
        mCallbackId = event.mCallbackId;
        mRender = event.mRender;
    }

    public void doAct() {
        WebEventHandler webEventHandler = null;
        // Only "insertTextArea" maps to a handler; any other name, including null, leaves the
        // handler null, so doAct does nothing.
        if (TextUtils.equals(mEvent, "insertTextArea")) {
            webEventHandler = new WebInsertTextAreaHandler(mRender, mParams, mCallbackId);
        }

        if (webEventHandler != null) {
            // The reply string returned by act() is not used here.
            webEventHandler.act();
        }
    }


}
