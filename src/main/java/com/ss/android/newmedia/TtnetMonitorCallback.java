/*
 * Reports each finished API call to MonitorLogger. A success is logged as "api_ok" with status 0,
 * and a failure as "api_error" with status 1 plus the error text. Both start from the same body,
 * built by build.
 */
package com.ss.android.newmedia;

import com.bytedance.article.common.monitor.MonitorLogger;
import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.ttnet.http.RequestInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the timings of each API call to the monitor log.
 */
class TtnetMonitorCallback implements NetworkParams.MonitorProcessHook<RequestInfo> {
    final NewMediaApp app;

    TtnetMonitorCallback(NewMediaApp app) {
        this.app = app;
    }

    @Override
    public void monitorApiOk(long duration, long sendTime, String url, String traceCode, RequestInfo info) {
        // sendTime and traceCode are not recorded; only the duration, the url and the request's
        // timing info go into the body.
        MonitorLogger.logStatus("api_ok", 0, build(duration, url, info));
    }

    @Override
    public void monitorApiError(long duration, long sendTime, String url, String traceCode, RequestInfo info,
                                Throwable error) {
        JSONObject body = build(duration, url, info);
        try {
            // String.valueOf turns a null error into the text "null" instead of throwing, so the
            // event is still logged.
            body.put("error", String.valueOf(error));
        } catch (JSONException e) {
            // string keys always fit
        }
        MonitorLogger.logStatus("api_error", 1, body);
    }

    private static JSONObject build(long duration, String url, RequestInfo info) {
        JSONObject body = new JSONObject();
        try {
            body.put("url", url);
            body.put("duration", duration);
        } catch (JSONException e) {
            // string keys always fit
        }
        // The request's timing fields are merged into the same body, after url and duration.
        NewMediaApp.fillTimingInfo(info, body);
        return body;
    }
}
