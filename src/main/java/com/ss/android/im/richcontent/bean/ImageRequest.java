/*
 * Adds two image paths, a file path and a local path, to the session-and-message request. Both are
 * set in the constructor, can be replaced later by setters, and are not checked.
 */
package com.ss.android.im.richcontent.bean;

import com.ss.android.chat.client.msg.ChatMessage;

public class ImageRequest extends BaseRequest {
    private String filePath;
    private String localPath;

    /**
     * The argument order differs from the superclass: filePath comes first and sessionId third.
     */
    public ImageRequest(String filePath, ChatMessage chatMessage, String sessionId, String localPath) {
        super(sessionId, chatMessage);
        this.filePath = filePath;
        this.localPath = localPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
