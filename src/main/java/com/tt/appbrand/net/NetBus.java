package com.tt.appbrand.net;

import com.bytedance.ttnet.utils.RetrofitUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one HTTP client of the mini app's requests, downloads and uploads. It shares the app
 * network layer's client and, like every request of that layer, is sent to the server that layer
 * names (RetrofitUtils.toServer).
 */
public class NetBus {
    public static final OkHttpClient okHttpClient = RetrofitUtils.client().newBuilder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder()
                            .url(RetrofitUtils.toServer(request.url().toString())).build());
                }
            })
            .build();
}
