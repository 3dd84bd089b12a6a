package com.ss.android.splashad.model;

import com.ss.android.splashad.video.VideoInfo;

/**
 * A splash ad: what it shows, for how long, and where a click leads.
 */
public class AdInfo {

    public static class ImageInfo {
        public String url;
        public int mWidth;
        public int mHeight;
    }

    public long id;
    public long adId;
    /** 0 image, 2 full-screen video, 3 video with banner. */
    public int adType;
    public int splashType;
    public String logExtra;
    public int skipMode;
    public int skipBtnFlag;
    public int bannerMode;
    public int actionType;
    public boolean forbidJump;
    public long displayTime;
    public long imageDuration;
    public long videoDuration;
    public String openUrl;
    public String webUrl;
    public String webTitle;
    public int webOrientation;
    public String appName;
    public String packageName;
    public String downloadUrl;
    public String downloadConfirmText;
    public ImageInfo imageInfo;
    public VideoInfo videoInfo;

    public long getImageDuration() {
        return imageDuration;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    /** How long the ad stays: its video's length for a video ad, else its image time. */
    public long getDuration() {
        return adType != 0 ? videoDuration : imageDuration;
    }
}
