package com.bytedance.article.common.monitor;

import org.json.JSONObject;

/**
 * Status records of modules (publish, network) for the monitor log. Every service is monitored.
 */
public class MonitorHelper {

    public static boolean isMonitorEnabled(String serviceName) {
        return true;
    }

    public static void monitorStatus(String serviceName, int status, JSONObject extra) {
        MonitorLogger.logStatus(serviceName, status, extra);
    }

    public static void logStatus(String type, JSONObject extra) {
        MonitorLogger.logStatus(type, 0, extra);
    }
}
