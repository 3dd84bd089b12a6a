package com.ss.ttvideoengine.model;

/**
 * One playable stream of a video: its clarity (definition), size and URLs.
 */
public class VideoInfo {
    public String vid;
    public String definition;
    public int width;
    public int height;
}
