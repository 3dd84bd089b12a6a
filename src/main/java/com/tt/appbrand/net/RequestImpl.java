/*
 * Handles "createRequestTask". The args JSON goes to FileLoadManager.request, and the reply with
 * requestTaskId and an ok errMsg returns while the request is still running. Its success or
 * failure state reaches the callback later.
 */
package com.tt.appbrand.net;

import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.NativeModule;

import org.json.JSONObject;

/**
 * "createRequestTask": starts the task and answers its id at once; its outcome follows through the callback.
 */
public class RequestImpl extends NativeModule {

    public RequestImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "createRequestTask";
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> String invoke(String args, NativeModuleCallback<T> callback) throws Exception {
        // The unchecked cast lets FileLoadManager hand its state JSON to the callback as text.
        int id = FileLoadManager.getInst().request(new JSONObject(args), (NativeModuleCallback<String>) callback);
        JSONObject result = new JSONObject();
        result.put("requestTaskId", id);
        // ok only means the task was enqueued; a failed request shows up later as a "fail" state.
        result.put("errMsg", getName() + ":ok");
        return result.toString();
    }
}
