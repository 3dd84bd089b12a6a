package com.ss.android.common.analytics;

import android.app.Activity;
import android.content.Context;

/**
 * The app's analytics events under another name (see {@link com.ss.android.common.event.EventLogger}),
 * with the set-up and page hooks of an analytics tracker. Events go to the local app log only, so the
 * tracker id is kept and nothing is sent.
 */
public class EventLogger extends com.ss.android.common.event.EventLogger {

    private static String trackerId;

    public static void init(String appName, Context context, String id, boolean dryRun) {
        trackerId = id;
    }

    public static void onPause(Activity activity) {
        if (activity != null && trackerId != null) {
            onEvent(activity, "page", "pause_" + activity.getClass().getSimpleName());
        }
    }
}
