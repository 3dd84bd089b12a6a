package com.bytedance.article.common.monitor;

import org.json.JSONObject;

/**
 * Reports a monitored event with its data to the monitor log.
 */
public class EventMonitor {

    public static void report(String event, JSONObject data) {
        MonitorLogger.logStatus(event, 1, data);
    }
}
