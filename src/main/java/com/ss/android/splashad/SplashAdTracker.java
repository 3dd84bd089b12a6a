package com.ss.android.splashad;

/**
 * When the last splash video ad started showing.
 */
public class SplashAdTracker {
    private static final SplashAdTracker INSTANCE = new SplashAdTracker();

    private long videoShowTime;

    public static SplashAdTracker getInstance() {
        return INSTANCE;
    }

    public void recordVideoShowTime(long time) {
        videoShowTime = time;
    }
}
