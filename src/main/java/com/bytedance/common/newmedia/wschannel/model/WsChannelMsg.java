/*
 * Carries one channel frame across processes as a Parcelable: the routing numbers service and
 * method, a log id, key/value headers, the payload bytes with their encoding and type labels, and
 * a component to reply to. The parcel constructor and writeToParcel must handle the same fields in
 * the same order, MsgHeader keeps that rule for its two strings, and each CREATOR is what Parcel
 * uses to rebuild its type.
 */
package com.bytedance.common.newmedia.wschannel.model;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One frame of the app's websocket channel, as passed between the app and the channel service:
 * which service/method of the backend it is for, its headers, and the encoded payload. When
 * replayToComponentName is set, the service reports the send result to that component.
 */
public class WsChannelMsg implements Parcelable {

    public static class MsgHeader implements Parcelable {
        private String key;
        private String value;

        public MsgHeader() {
        }

        /**
         * Reads key then value, matching writeToParcel; a string written as null reads back as
         * null.
         */
        protected MsgHeader(Parcel in) {
            key = in.readString();
            value = in.readString();
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(value);
        }

        public static final Creator<MsgHeader> CREATOR = new Creator<MsgHeader>() {
            @Override
            public MsgHeader createFromParcel(Parcel in) {
                return new MsgHeader(in);
            }

            @Override
            public MsgHeader[] newArray(int size) {
                return new MsgHeader[size];
            }
        };

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    private long logId;
    private int service;
    private int method;
    private List<MsgHeader> msgHeaders;
    private String payloadEncoding;
    private String payloadType;
    private byte[] payload;
    private ComponentName replayToComponentName;

    public WsChannelMsg() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field on
     * only one side shifts every later read, so the payload and component would be misread.
     */
    protected WsChannelMsg(Parcel in) {
        logId = in.readLong();
        service = in.readInt();
        method = in.readInt();
        // A null header list is written as a marker and comes back null here, not as an empty
        // list.
        msgHeaders = in.createTypedArrayList(MsgHeader.CREATOR);
        payloadEncoding = in.readString();
        payloadType = in.readString();
        // A null payload likewise comes back as null rather than an empty array.
        payload = in.createByteArray();
        // ComponentName's class loader lets readParcelable build the nested component; a null
        // component reads back as null.
        replayToComponentName = in.readParcelable(ComponentName.class.getClassLoader());
    }

    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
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

    public List<MsgHeader> getMsgHeaders() {
        return msgHeaders;
    }

    public void setMsgHeaders(List<MsgHeader> msgHeaders) {
        // Stores a copy, so later edits to the caller's list do not change this message;
        // getMsgHeaders, by contrast, returns the stored list itself, so edits made through it do.
        this.msgHeaders = msgHeaders == null ? null : new ArrayList<MsgHeader>(msgHeaders);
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

    public ComponentName getReplayToComponentName() {
        return replayToComponentName;
    }

    public void setReplayToComponentName(ComponentName replayToComponentName) {
        this.replayToComponentName = replayToComponentName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(logId);
        dest.writeInt(service);
        dest.writeInt(method);
        dest.writeTypedList(msgHeaders);
        dest.writeString(payloadEncoding);
        dest.writeString(payloadType);
        dest.writeByteArray(payload);
        // The component is written last, matching the read order, and receives the caller's flags.
        dest.writeParcelable(replayToComponentName, flags);
    }

    public static final Creator<WsChannelMsg> CREATOR = new Creator<WsChannelMsg>() {
        @Override
        public WsChannelMsg createFromParcel(Parcel in) {
            return new WsChannelMsg(in);
        }

        @Override
        public WsChannelMsg[] newArray(int size) {
            return new WsChannelMsg[size];
        }
    };

    @Override
    public String toString() {
        // Prints the payload's length instead of its bytes, 0 for a null payload, so a 1,024-byte
        // frame shows payloadLength=1024; the headers print through MsgHeader.toString as
        // key=value pairs.
        return "WsChannelMsg{logId=" + logId + ", service=" + service + ", method=" + method
                + ", headers=" + msgHeaders + ", payloadEncoding=" + payloadEncoding
                + ", payloadType=" + payloadType + ", payloadLength=" + (payload == null ? 0 : payload.length) + "}";
    }
}
