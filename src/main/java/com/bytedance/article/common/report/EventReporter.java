package com.bytedance.article.common.report;

import com.ss.android.common.event.EventLogger;

import org.json.JSONObject;

/**
 * Reports a performance or status event with its values to the app's event log.
 */
public class EventReporter {
    public static void report(String event, JSONObject values) {
        EventLogger.onEvent(event, values);
    }
}
