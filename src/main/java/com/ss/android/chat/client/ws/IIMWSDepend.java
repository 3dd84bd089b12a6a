package com.ss.android.chat.client.ws;

import android.content.Context;

/** The app's websocket as seen by the IM SDK. */
public interface IIMWSDepend {
    boolean isWsConnected();

    void sedWsMsg(Context context, IMChannelMsg msg);
}
