/*
 * Mutable holder pairing a session id with the chat message a request concerns, and subclasses add
 * payload fields. Neither value is checked, so both may be null.
 */
package com.ss.android.im.richcontent.bean;

import com.ss.android.chat.client.msg.ChatMessage;

public class BaseRequest {
    private String sessionId;
    private ChatMessage chatMessage;

    public BaseRequest(String sessionId, ChatMessage chatMessage) {
        this.sessionId = sessionId;
        this.chatMessage = chatMessage;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
