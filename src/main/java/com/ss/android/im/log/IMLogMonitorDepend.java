/*
 * Reports IM failures and performance data to the log monitor under the "im_log" key. One lazily
 * created shared instance holds an optional context object, which setJsonObj sets and which is
 * attached to every later CMD error report. Performance items are forwarded unchanged.
 */
package com.ss.android.im.log;

import android.text.TextUtils;

import com.bytedance.article.common.monitor.LogMonitor;
import com.ss.android.chat.client.im.IMLogMonitor;

import org.json.JSONObject;

public class IMLogMonitorDepend implements IMLogMonitor {

    private static final String IM_SDK_VERSION = "v101";

    private static IMLogMonitorDepend instance = null;
    /**
     * This object is attached as "lcs" to each error report. It stays null until setJsonObj is
     * called, and while it is null the key is left out.
     */
    private JSONObject jsonObj = null;

    private IMLogMonitorDepend() {
    }

    public static IMLogMonitorDepend inst() {
        // The outer check skips locking once the instance exists. The inner check, inside the
        // lock, stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (IMLogMonitorDepend.class) {
                if (instance == null) {
                    instance = new IMLogMonitorDepend();
                }
            }
        }
        return instance;
    }

    @Override
    public void monitorCMDError(int cmd, int errCode, String errMsg, JSONObject jsonExceptionExt) {
        // Any JSON or sending failure is swallowed, so the report is dropped instead of throwing
        // back into the caller.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("vs", IM_SDK_VERSION);
            jsonObject.put("cmd", cmd);
            jsonObject.put("errCode", errCode);
            if (!TextUtils.isEmpty(errMsg)) {
                jsonObject.put("desc", errMsg);
            }
            if (jsonExceptionExt != null) {
                jsonObject.put("extra", jsonExceptionExt);
            }
            if (jsonObj != null) {
                jsonObject.put("lcs", jsonObj);
            }
            LogMonitor.sendLog("im_log", jsonObject);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void monitorPerformanceWithItem(JSONObject jsonPerformance) {
        LogMonitor.sendLog("im_log", jsonPerformance);
    }

    public void setJsonObj(JSONObject jsonObj) {
        this.jsonObj = jsonObj;
    }

}
