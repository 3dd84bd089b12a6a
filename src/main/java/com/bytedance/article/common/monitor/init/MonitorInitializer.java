package com.bytedance.article.common.monitor.init;

import com.bytedance.article.common.monitor.callback.MonitorReadyCallback;

/**
 * Holds the callback to run once the monitor is ready; a callback set after that runs at once.
 */
public class MonitorInitializer {
    private static MonitorReadyCallback sCallback;
    private static boolean sReady;

    public static synchronized void setReadyCallback(MonitorReadyCallback callback) {
        sCallback = callback;
        if (sReady && callback != null) {
            callback.onReady();
        }
    }

    public static void onReady() {
        MonitorReadyCallback callback;
        synchronized (MonitorInitializer.class) {
            sReady = true;
            callback = sCallback;
        }
        if (callback != null) {
            callback.onReady();
        }
    }
}
