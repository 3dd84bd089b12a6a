package com.bytedance.article.common.monitor.callback;

/**
 * Told once the monitor is ready.
 */
public interface MonitorReadyCallback {
    void onReady();
}
