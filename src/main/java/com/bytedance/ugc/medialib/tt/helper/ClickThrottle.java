package com.bytedance.ugc.medialib.tt.helper;

import android.os.SystemClock;

/**
 * One static timestamp is shared by all callers, so separate buttons also throttle each other.
 */
public class ClickThrottle {
    private static long lastCallTime;

    // True if more than 500 ms passed since the previous call; every call resets the timer.
    public static boolean isIntervalPassed() {
        long curCallTime = SystemClock.uptimeMillis();
        long interval = curCallTime - lastCallTime;
        lastCallTime = curCallTime;
        if (interval > 500) {
            return true;
        }
        return false;
    }
}
