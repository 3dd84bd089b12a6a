package com.bytedance.ttstat;

import com.bytedance.article.common.monitor.MonitorLogger;

/**
 * Sends one launch span (ms) to the monitor log.
 */
class StatReporter {

    static void report(String name, long duration) {
        MonitorLogger.monitorDuration("launch_stat", name, duration);
    }
}
