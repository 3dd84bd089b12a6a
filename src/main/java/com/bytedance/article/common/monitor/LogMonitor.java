package com.bytedance.article.common.monitor;

import com.bytedance.common.utility.Logger;

import org.json.JSONObject;

/**
 * Monitoring logs of a kind ("im_log", ...): written to the local log; there is no monitoring server.
 */
public class LogMonitor {

    public static void sendLog(String type, JSONObject log) {
        Logger.i("LogMonitor", type + " " + (log == null ? "{}" : log.toString()));
    }
}
