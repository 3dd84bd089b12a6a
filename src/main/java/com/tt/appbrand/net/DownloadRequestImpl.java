/*
 * Handles "createDownloadTask". The args JSON goes to FileLoadManager.download, and the reply with
 * downloadTaskId and an ok errMsg returns while the download is still running. Progress, success
 * and failure reach the callback later as state JSON.
 */
package com.tt.appbrand.net;

import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.NativeModule;

import org.json.JSONObject;

/**
 * "createDownloadTask": starts the task and answers its id at once; its outcome follows through the callback.
 */
public class DownloadRequestImpl extends NativeModule {

    public DownloadRequestImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "createDownloadTask";
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> String invoke(String args, NativeModuleCallback<T> callback) throws Exception {
        // The unchecked cast lets FileLoadManager hand its state JSON to the callback as text.
        int id = FileLoadManager.getInst().download(new JSONObject(args), (NativeModuleCallback<String>) callback);
        JSONObject result = new JSONObject();
        result.put("downloadTaskId", id);
        // ok only means the task started; a failed download shows up later as a "fail" state on
        // the callback.
        result.put("errMsg", getName() + ":ok");
        return result.toString();
    }
}
