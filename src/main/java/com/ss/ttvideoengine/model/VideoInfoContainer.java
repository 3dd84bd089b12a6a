package com.ss.ttvideoengine.model;

/**
 * A cached VideoInfoSource and when it was fetched.
 */
public class VideoInfoContainer {
    public VideoInfoSource source;
    public long fetchTime;
}
