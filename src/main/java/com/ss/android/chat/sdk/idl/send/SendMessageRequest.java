/*
 * Builds the outgoing send-message request from the ChatMessage in the message field. encodeBody
 * wraps it in a protobuf Request that also carries the SEND_MESSAGE command, the sequence id and
 * the client token. toJson adds the message's JSON form to the base object. getSignSuffix hashes
 * the sender, recipient and content for the signature. The field starts null; toJson,
 * getSignSuffix and toString check for that, while encodeBody passes it straight to
 * ProtoConverter.
 */
package com.ss.android.chat.sdk.idl.send;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.idl.base.request.RequestMessage;
import com.ss.android.chat.sdk.idl.CoderException;
import com.ss.android.chat.sdk.idl.ProtoConverter;
import com.ss.android.chat.sdk.log.HashUtils;

import org.json.JSONObject;

public class SendMessageRequest extends RequestMessage {
    protected ChatMessage message = null;

    public SendMessageRequest() {
        super(5);
    }

    @Override
    public byte[] encodeBody() throws CoderException {
        // Any failure while building, including one from ProtoConverter.toProto, is printed and
        // rethrown as CoderException(-2001), so callers only ever see that one exception type.
        try {
            InstantMessageProtos.Request.Builder request = InstantMessageProtos.Request.newBuilder();
            request.setCmd(InstantMessageProtos.IMCMD.SEND_MESSAGE.getNumber());
            request.setSequenceId(sequenceId);
            request.setToken(clientToken);

            request.setSendMessage(ProtoConverter.toProto(message));

            return request.build().toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            throw new CoderException(-2001);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = super.toJson();

        // Errors from encodeJson or put are swallowed, so the base JSON is still returned without
        // the "send_message" key.
        try {
            if (message != null) {
                obj.put("send_message", message.encodeJson());
            }
        } catch (Throwable e) {
            //ignore
        }

        return obj;
    }

    @Override
    protected String getSignSuffix() {
        // With a null message the empty string is hashed, so a suffix is always returned.
        String str = "";
        if (message != null) {
            // The three values are joined in the order from, to, content, with no separator.
            str += message.getFromUser() + message.getToUser() + message.getContent();
        }
        return HashUtils.hash(str);
    }

    public ChatMessage getMessage() {
        return message;
    }

    @Override
    public String toString() {
        if (message != null) {
            return "cid=" + message.getClientMsgId()
                    + " sid=" + message.getSvrMsgId()
                    + " content=" + message.getContent()
                    + " token=" + clientToken;
        }
        // A null message gives an empty description rather than null.
        return "";
    }
}
