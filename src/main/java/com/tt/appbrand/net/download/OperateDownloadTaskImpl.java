/*
 * Native module registered as "operateDownloadTask". It parses a JSON command and, when
 * operationType is "abort", cancels the download with the given downloadTaskId through
 * FileLoadManager. Any other operation type is ignored, and parse errors are only logged. Every
 * call returns an empty string.
 */
package com.tt.appbrand.net.download;

import android.text.TextUtils;

import com.tt.appbrand.net.FileLoadManager;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.NativeModule;

import org.json.JSONObject;

public class OperateDownloadTaskImpl extends NativeModule {
    private static final String TAG = "OperateDownloadTaskImpl";
    private static final String TYPE_ABORT = "abort";

    public OperateDownloadTaskImpl(AppbrandContext runtime) {
        super(runtime);
    }

    @Override
    public String getName() {
        return "operateDownloadTask";
    }

    @Override
    public <T> String invoke(String data, NativeModuleCallback<T> nativeModuleCallback)
            throws Exception {

        try {
            JSONObject jsonObject = new JSONObject(data);
            // optInt gives 0 when the key is absent, so a missing id still leads to a cancel
            // request for task 0.
            int downloadTaskId = jsonObject.optInt("downloadTaskId");
            String operationType = jsonObject.optString("operationType");
            // optString yields "" for a missing key, so the comparison fails and nothing happens.
            if (TextUtils.equals(operationType, TYPE_ABORT)) {
                FileLoadManager.getInst().cancelDownloadTask(downloadTaskId);
            }
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "", e);
        }
        return "";
    }
}
