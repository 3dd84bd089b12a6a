package com.ss.android.newmedia;

import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

/**
 * Sends the app's launch statistics once per process, when the main screen is ready and online.
 */
public class AppStatsReporter {

    private static boolean reported;

    public static void report() {
        if (reported) {
            return;
        }
        reported = true;
        EventTracker.onEvent("app_stats", (JSONObject) null);
    }
}
