package com.bytedance.common.newmedia.wschannel.event;

import com.bytedance.common.newmedia.wschannel.ConnectionState;

/** Posted on the message bus when the websocket channel's connection state changes. */
public class WsConnectionEvent {
    public final ConnectionState connectionState;

    public WsConnectionEvent(ConnectionState connectionState) {
        this.connectionState = connectionState;
    }
}
