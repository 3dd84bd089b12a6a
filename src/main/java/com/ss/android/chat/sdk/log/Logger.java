/*
 * Static logging front end over android.util.Log plus an optional IMLogMonitor for metrics. A log
 * call prints only when the static level is at or below that call's Android priority. Monitor
 * calls do nothing until setMonitor installs a monitor.
 */
package com.ss.android.chat.sdk.log;

import android.util.Log;

import com.ss.android.chat.client.im.IMLogMonitor;
import com.ss.android.chat.sdk.transport.IMResponse;

import org.json.JSONObject;

/**
 * 日志记录
 */
public class Logger {
    private static IMLogMonitor monitor = null;

    /**
     * Compared with android.util.Log priorities. The default 7 is above ERROR (6), so nothing
     * prints until setLevel lowers it; setLevel(Log.DEBUG) enables all four levels.
     */
    static int level = 7;

    public static void setLevel(int level) {
        Logger.level = level;
    }

    /**
     * 监控cmd错误情况
     */
    public static void monitorCmdError(int command, int errorCode,
                                       String errorMsg, JSONObject item) {
        if (monitor != null)
            monitor.monitorCMDError(command, errorCode, errorMsg, item);
    }

    public static void setMonitor(IMLogMonitor m) {
        monitor = m;
    }

    /**
     * 监控耗时、重试次数等性能指标
     */
    public static void monitorPerformance(IMResponse instantMessage) {
        // Builds one record per message: fixed vs and errCode 0, cost fields only when positive,
        // and the retry count always. Any exception, including one from a null message, is
        // swallowed here.
        JSONObject json = new JSONObject();

        try {
            json.put("vs", "v101");
            json.put("cmd", instantMessage.getCmd());
            json.put("errCode", 0);

            if (instantMessage.totalCost > 0) {
                json.put("totalCost", instantMessage.totalCost);
            }
            if (instantMessage.netCost > 0) {
                json.put("netCost", instantMessage.netCost);
            }
            json.put("retryCount", instantMessage.getRetryCount());

            if (monitor != null)
                monitor.monitorPerformanceWithItem(json);
        } catch (Exception e) {
        }

    }

    public static void debug(String msg) {
        debugWithTag("imsdk", msg);
    }

    public static void debugWithTag(String tag, String msg) {
        // Null messages are dropped before the level check, as in the other level methods.
        if (msg == null) {
            return;
        }

        if (level <= Log.DEBUG)
            Log.d(tag, msg);
    }

    public static boolean isDebugEnabled() {
        return level <= Log.DEBUG;
    }

    public static void info(String msg) {
        infoWithTag("imsdk", msg);
    }

    public static void infoWithTag(String tag, String msg) {
        if (msg == null) {
            return;
        }

        if (level <= Log.INFO)
            Log.i(tag, msg);
    }

    public static void warn(String msg) {
        warnWithTag("imsdk", msg);
    }

    public static void warnWithTag(String tag, String msg) {
        if (msg == null) {
            return;
        }

        if (level <= Log.WARN)
            Log.w(tag, msg);
    }

    public static void error(String msg) {
        errorWithTag("imsdk", msg);
    }

    public static void errorWithTag(String tag, String msg) {
        if (msg == null) {
            return;
        }

        if (level <= Log.ERROR)
            Log.e(tag, msg);
    }
}
