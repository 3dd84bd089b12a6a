package com.ss.android.chat.client.message;

/** Content of an image message (msg type 2). */
public class ImageMessage extends BaseMessage {
    public String url;
    public int width;
    public int height;
}
