package com.ss.android.article.base.feature.video.cache;

/**
 * Pre-downloads the start of the next feed video. The engine stand-in plays nothing, so no
 * pre-download is ever running and cancelling has nothing to stop.
 */
public class VideoCacheManager {
    private static final VideoCacheManager sInstance = new VideoCacheManager();

    public static VideoCacheManager inst() {
        return sInstance;
    }

    public void cancelPreDownload() {
    }
}
