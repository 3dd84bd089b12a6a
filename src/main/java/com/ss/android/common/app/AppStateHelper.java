package com.ss.android.common.app;

import android.os.SystemClock;

/**
 * Keeps when a screen of the app last came to the front, on the elapsed-realtime clock.
 */
public class AppStateHelper {

    private static long lastStartTime;

    public static void onActivityStart() {
        lastStartTime = SystemClock.elapsedRealtime();
    }
}
