package com.ss.android.newmedia.im;

import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;

/**
 * The IM module as the app reaches it through DependLocator: its start, the account's IM login and
 * logout, and the conversation list.
 */
public interface IMDepend2 {

    void init();

    void imLoginNotify(long userId, String token, String deviceId);

    void imLogoutNotify();

    void onCreate(JsSDKFactory listener);

    void registerObserver();

    void queryList();

    /** A message that arrived on the websocket channel for the IM module. */
    void onReceiveMsg(WsChannelMsg msg);
}
