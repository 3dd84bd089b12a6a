package com.bytedance.common.newmedia.wschannel;

/** State of the app's websocket channel as the app side tracks it (WsChannelHelper, IMDepend). */
public enum ConnectionState {
    CONNECTION_UNKNOWN,
    CONNECTING,
    CONNECT_FAILED,
    CONNECT_CLOSED,
    CONNECTED
}
