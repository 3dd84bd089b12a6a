/*
 * Handles "operateUploadTask". When operationType is "abort", it cancels the upload with the given
 * id through FileLoadManager, and it returns an empty reply either way.
 */
package com.tt.appbrand.net;

import android.text.TextUtils;

import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.NativeModule;

import org.json.JSONObject;

/**
 * "operateUploadTask": {"uploadTaskId": id, "operationType": "abort"} aborts the task; other types are ignored.
 */
public class OperateUploadTaskImpl extends NativeModule {

    public OperateUploadTaskImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "operateUploadTask";
    }

    @Override
    public <T> String invoke(String args, NativeModuleCallback<T> callback) throws Exception {
        JSONObject json = new JSONObject(args);
        if (TextUtils.equals(json.optString("operationType"), "abort")) {
            // A missing uploadTaskId reads as 0, which no task has, since ids start at 1, so
            // nothing is cancelled.
            FileLoadManager.getInst().cancelUploadTask(json.optInt("uploadTaskId"));
        }
        return "";
    }
}
