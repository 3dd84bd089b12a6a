package com.bytedance.common.plugin.interfaces.wschannel;

import org.json.JSONObject;

/** Receives what the websocket channel delivers: frames, and connection state changes. */
public interface IMessageHandler {
    void onMessage(byte[] data);

    void onConnection(JSONObject connection);
}
