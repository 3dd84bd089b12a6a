/*
 * Outgoing text message with a send status of SENDING, FAIL or SUCCESS.
 */
package com.ss.android.im.chat.model;

public class MineChatMsg extends ChatMsg {

    public static final int SENDING = 1;
    public static final int FAIL = 2;
    public static final int SUCCESS = 3;

    private String text;
    private int mStatus;

    public MineChatMsg(long clientMsgId, long creationTime, String text, int status) {
        super(clientMsgId, creationTime);
        this.text = text;
        mStatus = status;
    }

    /**
     * Any status outside 1 to 3 makes failed, sending and successful all return false.
     */
    public boolean failed() {
        return mStatus == FAIL;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getText() {
        return text;
    }

    public boolean sending() {
        return mStatus == SENDING;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean successful() {
        return mStatus == SUCCESS;
    }

}
