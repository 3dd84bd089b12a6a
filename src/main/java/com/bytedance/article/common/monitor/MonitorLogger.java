/*
 * Writes monitor records to the local log: status lines always at info level, duration records at
 * debug level only when debug mode is on or the Logger is in debug.
 */
package com.bytedance.article.common.monitor;

import com.bytedance.common.utility.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes monitor status and duration records to the local log.
 */
public class MonitorLogger {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void logStatus(String serviceName, int status, JSONObject extra) {
        Logger.i("Monitor", serviceName + " status=" + status + (extra != null ? " " + extra : ""));
    }

    public static void monitorDuration(String serviceName, String key, long duration) {
        // The duration is wrapped as one-key JSON; key "load" with 120 logs as the service name
        // followed by {"load":120}.
        JSONObject value = new JSONObject();
        try {
            value.put(key, duration);
        } catch (JSONException e) {
            // a string key always fits
        }
        if (debugMode || Logger.debug()) {
            Logger.d("Monitor", serviceName + " " + value);
        }
    }
}
