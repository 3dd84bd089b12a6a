/*
 * Outgoing image message. It passes its URL to MineChatMsg as the text and keeps its own copy of
 * the status next to the parent's.
 */
package com.ss.android.im.chat.model;

import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.im.richcontent.ImageMessageObj;

public class MineImageChatMsg extends MineChatMsg {

    public static final int SENDING = 1;
    public static final int FAIL = 2;
    public static final int SUCCESS = 3;

    private int height;
    private int width;
    private int mStatus;
    private String localFilePath;

    public MineImageChatMsg(long clientMsgId,
                            long creationTime,
                            String url,
                            String localFilePath,
                            int status,
                            int height,
                            int width) {
        super(clientMsgId, creationTime, url, status);
        this.height = height;
        this.width = width;
        // This copy drives the overridden status checks, while getStatus reads the parent's value.
        this.mStatus = status;
        this.localFilePath = localFilePath;
    }

    /**
     * The message object must be an ImageMessageObj or null; any other type throws
     * ClassCastException.
     */
    public static MineImageChatMsg parse(ChatMessage message, long clientMsgId, long creationTime, int status) {
        MineImageChatMsg msg = null;
        ImageMessageObj obj = (ImageMessageObj) message.getMessageObj();

        if (obj != null) {
            msg = new MineImageChatMsg(clientMsgId,
                    creationTime,
                    obj.url,
                    obj.localFilePath,
                    status,
                    obj.height,
                    obj.width);
        } else {
            // With no message object, the image gets an empty URL and path and zero sizes.
            msg = new MineImageChatMsg(clientMsgId,
                    creationTime,
                    "",
                    "",
                    status,
                    0,
                    0);
        }

        return msg;
    }

    @Override
    public boolean failed() {
        return mStatus == FAIL;
    }

    public int getHeight() {
        return height;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean sending() {
        return mStatus == SENDING;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    @Override
    public void setStatus(int status) {
        super.setStatus(status);
        // Writes both the parent's status and this copy so getStatus and the checks agree.
        this.mStatus = status;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public boolean successful() {
        return mStatus == SUCCESS;
    }

}
