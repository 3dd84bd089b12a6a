package com.ss.android.newmedia.ws;

import com.bytedance.common.utility.Logger;

/**
 * The app side of the long-connection channel: knows whether the channel plugin depends were
 * injected.
 */
public class WsChannelHelper {
    private static final WsChannelHelper INSTANCE = new WsChannelHelper();

    private volatile boolean injected;

    public static WsChannelHelper getInstance() {
        return INSTANCE;
    }

    public void onInjected() {
        injected = true;
        Logger.d("WsChannelHelper", "ws channel depends injected");
    }
}
