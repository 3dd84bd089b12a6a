/*
 * Maps ChatMessage objects to and from the protobuf Message and GroupMessage types. toProto builds
 * an outgoing Message from a ChatMessage, while fromProto and fromGroupProto build a new
 * ChatMessage from received protos and return null for null input. The two receive paths differ.
 * Only fromProto scales the create time from seconds to milliseconds, and only fromGroupProto
 * copies the index and server status.
 */
package com.ss.android.chat.sdk.idl;

import com.bytedance.im_proto.InstantMessageProtos;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ss.android.chat.client.msg.ChatMessage;

/**
 * IMClient层 与  SDK层 的数据模型转换
 */
public class ProtoConverter {
    /**
     * Shared Gson instance; 2 is the java.text.DateFormat.MEDIUM style applied to dates.
     */
    public static Gson GSON = new GsonBuilder().setDateFormat(2).create();

    /**
     * IMClient发送消息(一般发送消息)  SDK层 -> IMClient层
     */
    public static InstantMessageProtos.Message toProto(ChatMessage message) {
        // The message must be non-null, and null strings such as content are rejected by the
        // protobuf builder setters. The message id is always sent as 0, and the create time is
        // passed on unchanged.
        InstantMessageProtos.Message.Builder builder = InstantMessageProtos.Message.newBuilder();
        builder.setType(message.getMsgType());
        builder.setClientId(message.getOriginCID());
        builder.setDeviceId(message.getDeviceId());
        builder.setMessageId(0L);
        builder.setFromId(message.getFromUser());
        builder.setToId(message.getToUser());
        String content = message.getContent();
        builder.setContent(content);
        builder.setCreateTime(message.getCreateTime());

        InstantMessageProtos.Message iMessage = builder.build();
        return iMessage;
    }

    /**
     * IMClient 消息转换 (接受消息)  IMClient层 -> SDK层
     */
    public static ChatMessage fromGroupProto(InstantMessageProtos.GroupMessage message) {
        if (message == null) {
            return null;
        }

        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setMsgType(message.getType());
        chatMessage.setOriginCID(message.getClientId());
        chatMessage.setDeviceId(message.getDeviceId());

        chatMessage.setSvrMsgId(message.getMessageId());
        chatMessage.setFromUser(message.getFromId());
        chatMessage.setToUser(message.getToId());

        chatMessage.setContent(message.getContent());

        // The group create time is copied without the seconds-to-milliseconds scaling that
        // fromProto applies.
        chatMessage.setCreateTime(message.getCreateTime());
        // Index and server status exist only on group messages and are set only here.
        chatMessage.setIndex(message.getIndex());
        chatMessage.setSvrStatus(message.getStatus());
        return chatMessage;
    }

    /**
     * IMClient 消息转换 (接受消息)  IMClient层 -> SDK层
     */
    public static ChatMessage fromProto(InstantMessageProtos.Message message) {


        if (message == null) {
            return null;
        }

        ChatMessage chatMessage = new ChatMessage();

        chatMessage.setMsgType(message.getType());
        chatMessage.setOriginCID(message.getClientId());
        chatMessage.setDeviceId(message.getDeviceId());

        chatMessage.setSvrMsgId(message.getMessageId());
        chatMessage.setFromUser(message.getFromId());
        chatMessage.setToUser(message.getToId());

        chatMessage.setContent(message.getContent());

        // 服务端时间为秒，转换为毫秒
        chatMessage.setCreateTime(message.getCreateTime() * 1000L);

        return chatMessage;
    }

}
