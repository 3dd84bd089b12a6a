package com.ss.android.chat.client.message;

/** Content of a video message (msg type 4). */
public class VideoMessage extends BaseMessage {
    public String video_id;
    public String cover_url;
    public int width;
    public int height;
    public long duration;
}
