package com.ss.android.im.model;

import com.ss.android.chat.client.msg.ChatMessage;

/** One row of the message list: a session's last message, its unread count and its creator. */
public class SessionChatData {
    public ChatMessage lastMessage;
    public int unreadCount;
    public long creator;

    public SessionChatData(ChatMessage lastMessage, int unreadCount) {
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }
}
