/*
 * ShareResultReceiver posts this Runnable to the main looper. When it runs, it passes the stored
 * callback id and the JSON result, as a string, to the V8 bridge's invokeApi.
 */
package com.tt.appbrandimpl.handler;

import com.tt.appbrand.AppbrandApplication;

import org.json.JSONObject;

class DelayedInvokeTask implements Runnable {
    /**
     * Read from the key-value store by the receiver, so it is -1 when no share call id was saved.
     */
    final int callId;
    final ShareResultReceiver receiver;
    final JSONObject result;

    DelayedInvokeTask(ShareResultReceiver shareResultReceiver, int callId, JSONObject result) {
        this.receiver = shareResultReceiver;
        this.callId = callId;
        this.result = result;
    }

    @Override
    public void run() {
        AppbrandApplication.getInst().getV8JsBridge().invokeApi(this.callId, this.result.toString());
    }
}
