package com.ss.android.im.chat.model;

/** A message the other side sent; text is its content (for an image message, the image info). */
public class FriendChatMsg extends ChatMsg {
    private String text;

    public FriendChatMsg(long clientMsgId, long creationTime, String text) {
        super(clientMsgId, creationTime);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
