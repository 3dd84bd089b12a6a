package com.ss.ttvideoengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The play info the server returned for a video: its streams, one per clarity.
 */
public class VideoInfoSource {
    public String videoId;
    public long duration;
    public final List<VideoInfo> videoInfos = new ArrayList<>();
}
