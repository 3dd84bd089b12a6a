/*
 * Message carrying text content and an int type code, with an optional ChatMessage attached after
 * construction.
 */
package com.ss.android.im.chat.model;

import com.ss.android.chat.client.msg.ChatMessage;

public class CustomChatMsg extends ChatMsg {

    /**
     * Stays null until setChatMessage is called.
     */
    ChatMessage chatMessage;
    private String textContent;
    /**
     * Fixed by each subclass in its constructor, for example 4, 5, 6 or 7.
     */
    int zzType;

    public CustomChatMsg(long clientMsgId, long creationTime, String textContent, int zzType) {
        super(clientMsgId, creationTime);
        this.textContent = textContent;
        this.zzType = zzType;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }

    public String getTextContent() {
        return textContent;
    }

    public int getZzType() {
        return zzType;
    }

    public void setChatMessage(ChatMessage chatMessage) {
        this.chatMessage = chatMessage;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

}
