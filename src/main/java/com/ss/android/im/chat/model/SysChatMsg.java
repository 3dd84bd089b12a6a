package com.ss.android.im.chat.model;

/** A system notice shown in the middle of the chat, as one line of text. */
public class SysChatMsg extends ChatMsg {
    private String textContent;

    public SysChatMsg(long clientMsgId, long creationTime, String textContent) {
        super(clientMsgId, creationTime);
        this.textContent = textContent;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }
}
