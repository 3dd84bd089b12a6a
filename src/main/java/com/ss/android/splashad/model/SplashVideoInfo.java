package com.ss.android.splashad.model;

import com.ss.android.splashad.video.VideoInfo;

import java.util.List;

/**
 * The video of a splash ad as the splash ad screen plays it.
 */
public class SplashVideoInfo extends VideoInfo {
    public String videoId;
    public String videoUrl;
    public List<String> extraUrls;
    public int videoHeight;
}
