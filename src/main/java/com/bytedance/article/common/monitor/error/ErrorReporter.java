package com.bytedance.article.common.monitor.error;

import android.util.Log;

import com.bytedance.article.common.monitor.MonitorLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a caught exception to the monitor log.
 */
public class ErrorReporter {

    public static void report(Throwable throwable) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("stack", Log.getStackTraceString(throwable));
        } catch (JSONException e) {
            // string keys always fit
        }
        MonitorLogger.logStatus("caught_exception", 1, extra);
    }
}
