package com.ss.android.chat.client.im;

import com.ss.android.chat.client.ws.IMChannelMsg;

/** The SDK as a whole: connection state, incoming frames and logging. */
public interface IIMSDKService {
    boolean isIMOnline();

    void onReceiveWsMsg(IMChannelMsg channelMsg);

    void regIMLog(IMLogMonitor monitor);

    void reset();

    void triggerSync();
}
