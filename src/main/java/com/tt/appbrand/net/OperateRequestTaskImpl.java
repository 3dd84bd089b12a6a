/*
 * Handles "operateRequestTask". When operationType is "abort", it cancels the request with the
 * given id through FileLoadManager, and it returns an empty reply either way.
 */
package com.tt.appbrand.net;

import android.text.TextUtils;

import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.NativeModule;

import org.json.JSONObject;

/**
 * "operateRequestTask": {"requestTaskId": id, "operationType": "abort"} aborts the task; other types are ignored.
 */
public class OperateRequestTaskImpl extends NativeModule {

    public OperateRequestTaskImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "operateRequestTask";
    }

    @Override
    public <T> String invoke(String args, NativeModuleCallback<T> callback) throws Exception {
        JSONObject json = new JSONObject(args);
        if (TextUtils.equals(json.optString("operationType"), "abort")) {
            // A missing requestTaskId reads as 0, which no task has, since ids start at 1, so
            // nothing is cancelled.
            FileLoadManager.getInst().cancelRequestTask(json.optInt("requestTaskId"));
        }
        return "";
    }
}
