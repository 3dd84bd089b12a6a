/*
 * Issues asynchronous GET requests through one OkHttp client shared by all instances, with
 * 10-second connect, write and read timeouts. Each instance keeps its latest call, so cancel only
 * affects the most recent request, and calling it before any request does nothing.
 */
package com.ss.ttvideoengine.network;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkHttpTask extends HttpTask
{
    private static OkHttpClient client;
    private Call call;
    
    static {
        OkHttpTask.client = null;
    }
    
    @Override
    public void cancel() {
        if (this.call != null && !this.call.isCanceled()) {
            this.call.cancel();
        }
    }
    
    @Override
    public void request(final String s, final RequestCallback requestCallback) {
        // Locking on the class makes concurrent first requests build a single shared client.
        synchronized (OkHttpTask.class) {
            if (OkHttpTask.client == null) {
                OkHttpTask.client = new OkHttpClient().newBuilder().connectTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).build();
            }
        }
        final Request request = new Request.Builder().url(s).build();
        (this.call = OkHttpTask.client.newCall(request)).enqueue(new HttpResponseCallback(this, requestCallback));
    }
}
