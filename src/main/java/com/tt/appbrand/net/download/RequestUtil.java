/*
 * Performs a blocking GET through the shared NetBus OkHttp client. It hands the raw Response and
 * its status code to the listener. Every status, including 4xx and 5xx, goes to onSuccess. onFail
 * fires only when execute() throws or returns null. The calling thread waits until the response
 * arrives.
 */
package com.tt.appbrand.net.download;

import com.tt.appbrand.net.NetBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * get 请求工具
 */

public class RequestUtil {
    //直接返回接口内容
    public static final void get(final String url, final IRequestListener requestListener) {
        OkHttpClient okHttpClient = NetBus.okHttpClient;
        Request.Builder builder = new Request.Builder();
        final Request request = builder.get().url(url).build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            if (response != null) {
                if (requestListener != null) {
                    // The Response is passed on without being closed here, so the listener owns
                    // its body and must read or close it.
                    requestListener.onSuccess(response.code(), response);
                }
            } else {
                if (requestListener != null) {
                    requestListener.onFail();
                }
            }
        } catch (Exception e) {
            if (requestListener != null) {
                requestListener.onFail();
            }
        }
    }

    public interface IRequestListener {
        void onSuccess(int code, Response response);

        void onFail();
    }
}
