package com.ss.android.splashad;

/**
 * When the last splash ad started showing.
 */
public class SplashTimer {
    private static final SplashTimer INSTANCE = new SplashTimer();

    private long showTime;

    public static SplashTimer getInstance() {
        return INSTANCE;
    }

    public void setShowTime(long time) {
        showTime = time;
    }
}
