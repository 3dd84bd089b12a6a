/*
 * Static factories that build outgoing ChatMessage objects. Each one fills the recipient, the
 * content, a type code and the current time. Sender-side builders also take the device id and uid
 * from the IMManager singleton. Typed builders take a body object, return null when it is null,
 * and store body.toContent() as the content; the image and video builders also attach the body
 * itself. The system builder sends from a fixed sender to the current user, and the copy builder
 * clones an existing message with a fresh timestamp.
 */
package com.ss.android.chat.sdk.im.message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ss.android.chat.client.message.ImageMessage;
import com.ss.android.chat.client.message.MagicExpressMessage;
import com.ss.android.chat.client.message.TextMessage;
import com.ss.android.chat.client.message.UserCardMessage;
import com.ss.android.chat.client.message.VideoMessage;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.im.IMManager;

/**
 * 消息相关的工具方法, 用于方便的创建一个消息
 */
public class MessageUtil {

    /**
     * Sender id written into every message built by createSystemChatMessage.
     */
    public static final int DEFAULT_SYSTEM_UID = -1;

    /**
     * Shared Gson instance. It is public and non-final, so any caller may replace it.
     * setDateFormat(int) takes a java.text.DateFormat style constant for Date fields.
     */
    public static Gson gson = new GsonBuilder().setDateFormat(2)
            .create();

    /**
     * 两端之间聊天消息(打招呼等消息)
     *
     * @param toUid   对方的uid
     * @param msgType 消息的类型
     * @param content 消息内容
     */
    @Deprecated
    public static ChatMessage createPersonChatMsg(String toUid, int msgType, String content) {
        // The caller supplies both msgType and a ready content string, so nothing here checks that
        // they agree, and no messageObj is attached.
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setDeviceId(IMManager.getInstance().getDeviceId());
        chatMessage.setFromUser(IMManager.getInstance().getUid());
        chatMessage.setToUser(toUid);
        chatMessage.setContent(content);
        chatMessage.setMsgType(msgType);
        chatMessage.setCreateTime(System.currentTimeMillis());
        return chatMessage;
    }

    /**
     * 表情消息
     *
     * @param toUid               消息的目标用户
     * @param magicExpressMessage 表情消息体
     */
    public static ChatMessage createPersonExpressChatMessage(String toUid, MagicExpressMessage magicExpressMessage) {
        ChatMessage chatMessage = null;
        // A null body returns null rather than an empty message, so callers must check the result
        // before sending it.
        if (magicExpressMessage != null) {
            chatMessage = new ChatMessage();
            chatMessage.setDeviceId(IMManager.getInstance().getDeviceId());
            chatMessage.setFromUser(IMManager.getInstance().getUid());
            chatMessage.setToUser(toUid);

            chatMessage.setContent(magicExpressMessage == null ? new TextMessage().toContent() : magicExpressMessage.toContent());
            // Each typed builder hard-codes its own type code: 5 here, 2 for image, 4 for video, 1
            // for system, 7 for text and 8 for user card.
            chatMessage.setMsgType(5);
            chatMessage.setCreateTime(System.currentTimeMillis());
        }
        return chatMessage;
    }

    /**
     * 图片消息
     *
     * @param toUid             消息的目标用户
     * @param imageMessageModel 图片消息的消息体
     */
    public static ChatMessage createPersonImageChatMessage(String toUid, ImageMessage imageMessageModel) {
        ChatMessage chatMessage = null;
        if (imageMessageModel != null) {
            chatMessage = new ChatMessage();
            chatMessage.setDeviceId(IMManager.getInstance().getDeviceId());
            chatMessage.setFromUser(IMManager.getInstance().getUid());
            chatMessage.setToUser(toUid);

            chatMessage.setContent(imageMessageModel == null ? new ImageMessage().toContent() : imageMessageModel.toContent());
            chatMessage.setMsgType(2);
            chatMessage.setCreateTime(System.currentTimeMillis());
            // Image and video messages keep the body object through setMessageObj as well as its
            // serialized content. The express, text and user card builders do not.
            chatMessage.setMessageObj(imageMessageModel);
        }
        return chatMessage;
    }

    /**
     * 视频消息
     *
     * @param toUid             消息的目标用户
     * @param videoMessageModel 视频消息的消息体
     */
    public static ChatMessage createPersonVideoChatMessage(String toUid, VideoMessage videoMessageModel) {
        ChatMessage chatMessage = null;
        if (videoMessageModel != null) {
            chatMessage = new ChatMessage();
            chatMessage.setDeviceId(IMManager.getInstance().getDeviceId());
            chatMessage.setFromUser(IMManager.getInstance().getUid());
            chatMessage.setToUser(toUid);

            chatMessage.setContent(videoMessageModel == null ? new VideoMessage().toContent() : videoMessageModel.toContent());

            chatMessage.setMsgType(4);
            chatMessage.setCreateTime(System.currentTimeMillis());
            chatMessage.setMessageObj(videoMessageModel);

        }
        return chatMessage;
    }


    /**
     * 构建系统消息
     *
     * @param content 系统消息内容.
     */
    public static ChatMessage createSystemChatMessage(String content) {
        ChatMessage chatMessage = new ChatMessage();
        // The recipient is the current user's uid as a string and the sender is
        // DEFAULT_SYSTEM_UID, so the message is addressed to the current user.
        long myUid = IMManager.getInstance().getUid();
        chatMessage.setDeviceId(IMManager.getInstance().getDeviceId());
        chatMessage.setFromUser(DEFAULT_SYSTEM_UID);
        chatMessage.setToUser(String.valueOf(myUid));
        // Unlike the typed builders, this stores the raw string given, not a toContent()
        // serialization, and it makes no null check.
        chatMessage.setContent(content);
        chatMessage.setMsgType(1);
        chatMessage.setCreateTime(System.currentTimeMillis());
        return chatMessage;
    }


    /**
     * 文字消息
     *
     * @param toUid            消息的目标用户
     * @param textMessageModel 文字消息的消息体
     */
    public static ChatMessage createPersonTextChatMessage(String toUid, TextMessage textMessageModel) {
        ChatMessage chatMessage = null;
        if (textMessageModel != null) {
            chatMessage = new ChatMessage();
            chatMessage.setDeviceId(IMManager.getInstance().getDeviceId());
            chatMessage.setFromUser(IMManager.getInstance().getUid());
            chatMessage.setToUser(toUid);
            chatMessage.setContent(textMessageModel == null ? new TextMessage().toContent() : textMessageModel.toContent());

            chatMessage.setMsgType(7);
            chatMessage.setCreateTime(System.currentTimeMillis());
        }
        return chatMessage;
    }


    /**
     * 用户名片消息
     *
     * @param toUid               消息的目标用户
     * @param userCardMessageMode 用户名片消息的消息体
     */
    public static ChatMessage createUserCardChatMessage(String toUid, UserCardMessage userCardMessageMode) {
        ChatMessage chatMessage = null;
        if (userCardMessageMode != null) {
            chatMessage = new ChatMessage();
            chatMessage.setDeviceId(IMManager.getInstance().getDeviceId());
            chatMessage.setFromUser(IMManager.getInstance().getUid());
            chatMessage.setToUser(toUid);

            chatMessage.setContent(userCardMessageMode == null ? new UserCardMessage().toContent() : userCardMessageMode.toContent());
            chatMessage.setMsgType(8);
            chatMessage.setCreateTime(System.currentTimeMillis());
        }
        return chatMessage;
    }


    public static ChatMessage obtainChatMsg() {
        return null;
    }


    /**
     * 根据一条消息体，来生成一条新的消息体.
     */
    public static ChatMessage genNewChatMessage(ChatMessage msg) {
        ChatMessage chatMessage = null;
        // A null source yields null. Otherwise the device id, users, content, type, ext, ext
        // object, message object and origin CID are carried over.
        if (msg != null) {
            chatMessage = new ChatMessage();
            chatMessage.setDeviceId(msg.getDeviceId());
            chatMessage.setFromUser(msg.getFromUser());
            chatMessage.setToUser(msg.getToUser());
            chatMessage.setContent(msg.getContent());
            chatMessage.setMsgType(msg.getMsgType());
            // createTime is set to the current time rather than copied, so the clone carries a new
            // timestamp.
            chatMessage.setCreateTime(System.currentTimeMillis());
            chatMessage.setExt(msg.getExt());
            chatMessage.setExtObj(msg.getExtObj());
            // 消息的实体类也拷贝过去
            chatMessage.setMessageObj(msg.getMessageObj());
            // Because originCID is kept, the delete callbacks' last-message check treats the clone
            // and its source as the same message.
            chatMessage.setOriginCID(msg.getOriginCID());
        }
        return chatMessage;
    }
}
