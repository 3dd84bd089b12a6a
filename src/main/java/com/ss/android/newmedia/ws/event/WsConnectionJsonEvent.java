package com.ss.android.newmedia.ws.event;

import org.json.JSONObject;

/** Posted on the message bus with the channel's connection details, for the IM error reports. */
public class WsConnectionJsonEvent {
    public final JSONObject json;

    public WsConnectionJsonEvent(JSONObject json) {
        this.json = json;
    }
}
