/*
 * Holds the server's reply to a send. fromProto and fromJson each let the base class parse the
 * common fields first, then read the assigned message id. The id stays 0 when the input is null.
 */
package com.ss.android.chat.sdk.idl.send;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.sdk.idl.base.response.ResponseMessage;

import org.json.JSONObject;

public class SendMessageResponse extends ResponseMessage {
    protected long messageId = 0;

    public SendMessageResponse() {
        super(5);
    }

    @Override
    public void fromProto(InstantMessageProtos.Response proto) {
        super.fromProto(proto);
        if (proto != null) {
            messageId = proto.getMessageId();
        }
    }

    @Override
    public void fromJson(JSONObject obj) {
        super.fromJson(obj);
        if (obj != null) {
            // optLong gives 0 when "message_id" is missing or not numeric.
            messageId = obj.optLong("message_id");
        }
    }

    public long getMessageId() {
        return messageId;
    }
}
