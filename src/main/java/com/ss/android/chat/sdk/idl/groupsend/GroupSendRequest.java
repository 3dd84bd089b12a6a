/*
 * Sends one ChatMessage to a group. setMessage should be called before encoding; encodeBody then
 * converts the message with ProtoConverter and packs it with the sequence id and token into a
 * protobuf Request. Bodies over 2048 bytes fail with CoderException -2004, and any other failure
 * becomes -2001. toJson adds the message under send_message, and getSignSuffix supplies a hash of
 * the sender, recipient and content.
 */
package com.ss.android.chat.sdk.idl.groupsend;

import com.bytedance.im_proto.InstantMessageProtos;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.idl.CoderException;
import com.ss.android.chat.sdk.idl.ProtoConverter;
import com.ss.android.chat.sdk.idl.base.request.RequestMessage;
import com.ss.android.chat.sdk.log.HashUtil;

import org.json.JSONObject;

public class GroupSendRequest extends RequestMessage {
    protected ChatMessage message = null;

    public GroupSendRequest() {
        super(13);
    }

    public void setMessage(ChatMessage message) {
        this.message = message;
    }

    @Override
    public byte[] encodeBody() throws CoderException {
        try {
            InstantMessageProtos.Request.Builder builder = InstantMessageProtos.Request.newBuilder();
            // The cmd field uses the GROUP_SEND_MESSAGE enum number rather than the code 13 passed
            // to the constructor.
            builder.setCmd(InstantMessageProtos.IMCMD.GROUP_SEND_MESSAGE.getNumber());
            builder.setSequenceId(this.sequenceId);
            builder.setToken(this.clientToken);
            builder.setSendMessage(ProtoConverter.toProto(this.message));

            byte[] bytes = builder.build().toByteArray();
            // A 2049-byte body throws -2004, while a body of exactly 2048 bytes is returned.
            if (bytes != null && bytes.length > 2048) {
                throw new CoderException(-2004);
            } else {
                return bytes;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing an existing CoderException keeps the -2004 size code instead of replacing
            // it with -2001.
            if (e instanceof CoderException) {
                throw (CoderException)e;
            } else {
                throw new CoderException(-2001);
            }
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();

        try {
            if (this.message != null) {
                json.put("send_message", this.message.encodeJson());
            }
        } catch (Throwable ignored) {
            ;
        }

        return json;
    }

    @Override
    protected String getSignSuffix() {
        // From user, to user and content are concatenated in that order, so a change to any of
        // them changes the suffix.
        return HashUtil.hash(this.message != null ? this.message.getFromUser() + this.message.getToUser() + this.message.getContent() : "");
    }

    public ChatMessage getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        // Returns an empty string when no message is set.
        return this.message != null ? "cid=" + this.message.getClientMsgId() + " sid=" + this.message.getSvrMsgId() + " content=" + this.message.getContent() + " token=" + this.clientToken : "";
    }
}
