package com.bytedance.article.common.monitor;

import com.bytedance.article.common.monitor.init.MonitorInitializer;

/**
 * Starts the monitor of the main process: it is ready as soon as it is set up.
 */
public class MonitorManager {
    private static boolean sInited;

    public static synchronized void init() {
        if (!sInited) {
            sInited = true;
            MonitorInitializer.onReady();
        }
    }
}
