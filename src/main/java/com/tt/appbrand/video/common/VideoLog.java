package com.tt.appbrand.video.common;

import com.tt.appbrandhost.AppBrandLogger;

/**
 * The video player's debug log.
 */
public class VideoLog {
    private static final VideoLog sInstance = new VideoLog();

    public static VideoLog getInstance() {
        return sInstance;
    }

    /**
     * @param isError logs as an error rather than debug
     */
    public void writeVideoLog(String msg, boolean isError) {
        if (isError) {
            AppBrandLogger.e("VideoLog", msg);
        } else {
            AppBrandLogger.d("VideoLog", msg);
        }
    }
}
