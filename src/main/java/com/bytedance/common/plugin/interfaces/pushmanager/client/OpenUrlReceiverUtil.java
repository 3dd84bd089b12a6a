package com.bytedance.common.plugin.interfaces.pushmanager.client;

import com.bytedance.common.plugin.interfaces.pushmanager.HttpMonitorServerWorker;

/**
 * Passes URLs opened through the local HTTP server to the host's worker.
 */
public class OpenUrlReceiverUtil {
    private static HttpMonitorServerWorker sWorker;

    public static void setHttpMonitorServerWorker(HttpMonitorServerWorker worker) {
        sWorker = worker;
    }
}
