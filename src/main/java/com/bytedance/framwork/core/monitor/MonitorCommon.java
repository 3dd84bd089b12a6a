package com.bytedance.framwork.core.monitor;

import android.content.Context;

import com.bytedance.article.common.monitor.MonitorLogger;

import org.json.JSONObject;

import java.util.Map;

/**
 * Set-up of the monitor: the header of its records and the source of the app's common
 * parameters.
 */
public class MonitorCommon {

    public interface CommonParams {
        Map<String, String> getCommonParams();
    }

    private static JSONObject sHeader;
    private static CommonParams sCommonParams;

    public static synchronized void init(Context context, JSONObject header, CommonParams params) {
        sHeader = header;
        sCommonParams = params;
        MonitorLogger.logStatus("monitor_init", 0, header);
    }
}
