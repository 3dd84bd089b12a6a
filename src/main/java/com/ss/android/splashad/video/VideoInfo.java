package com.ss.android.splashad.video;

import java.util.List;

/**
 * The video of a splash ad.
 */
public class VideoInfo {
    public String vid;
    public String playUrl;
    public List<String> posterUrl;
    public int height;
    public List<String> showTrackUrls;
    public List<String> clickTrackUrls;
}
