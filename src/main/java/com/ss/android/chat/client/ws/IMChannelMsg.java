/*
 * A mutable holder for one IM websocket frame. RequestManager gets outgoing frames from
 * PacketCodec.encode and hands them to the websocket, and turns incoming ones into responses
 * through PacketCodec.decode.
 */
package com.ss.android.chat.client.ws;

import java.util.LinkedHashMap;
import java.util.Map;

/** One websocket frame of the IM service: headers (cmd, seq_id, ...) and an encoded payload. */
public class IMChannelMsg {
    /**
     * Insertion order is kept, so headers come out in the order they were added; adding a key
     * again replaces its value but keeps its first position.
     */
    private final Map<String, String> msgHeaders = new LinkedHashMap<String, String>();
    private int service;
    private int method;
    private String payloadEncoding;
    private String payloadType;
    private byte[] payload;

    public void addMsgHeader(String key, String value) {
        msgHeaders.put(key, value);
    }

    /**
     * Returns the map itself, so changes made by the caller change this frame's headers.
     */
    public Map<String, String> getMsgHeaders() {
        return msgHeaders;
    }

    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public String getPayloadEncoding() {
        return payloadEncoding;
    }

    public void setPayloadEncoding(String payloadEncoding) {
        this.payloadEncoding = payloadEncoding;
    }

    public String getPayloadType() {
        return payloadType;
    }

    public void setPayloadType(String payloadType) {
        this.payloadType = payloadType;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
