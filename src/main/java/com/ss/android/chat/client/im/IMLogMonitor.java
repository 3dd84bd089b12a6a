package com.ss.android.chat.client.im;

import org.json.JSONObject;

/** Receives the SDK's error and performance reports. */
public interface IMLogMonitor {
    void monitorCMDError(int cmd, int errCode, String errMsg, JSONObject jsonExceptionExt);

    void monitorPerformanceWithItem(JSONObject jsonPerformance);
}
