package com.ss.android.newmedia.helper;

import android.content.Context;

import com.ss.android.common.web.WebBridge;
import com.ss.android.newmedia.BaseAppData;

/**
 * Joins a web page's JS bridge to the app data, for the page's messages to the app.
 */
public class BridgeMessage {
    protected final BaseAppData appData;
    protected final Context context;
    protected final WebBridge bridge;

    public BridgeMessage(BaseAppData appData, Context context, WebBridge bridge) {
        this.appData = appData;
        this.context = context;
        this.bridge = bridge;
    }
}
