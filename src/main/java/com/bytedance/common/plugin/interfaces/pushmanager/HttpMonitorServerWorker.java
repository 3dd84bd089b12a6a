package com.bytedance.common.plugin.interfaces.pushmanager;

/**
 * Opens the URLs that reach the app's local HTTP server.
 */
public interface HttpMonitorServerWorker {
    void handleOpenUrl(String url);
}
