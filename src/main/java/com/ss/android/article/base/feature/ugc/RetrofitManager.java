/*
 * Keeps shared network setup: init stores a context and Dependency, and class loading creates one
 * UgcInterceptor, one client object and a per-host cache of values from
 * RetrofitUtils.createRetrofit. createService looks up or builds the value for a host and asks
 * RetrofitUtils for a service of the given class. getContext throws IllegalStateException until
 * init has set a non-null context and dependency; ImageCompressor reaches it when it resolves its
 * cache folder.
 */
package com.ss.android.article.base.feature.ugc;

import android.content.Context;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.retrofit.converter.factory.ConverterFactory;
import com.bytedance.retrofit2.x;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.article.common.dependency.Dependency;

import java.util.HashMap;
import java.util.Map;

public abstract class RetrofitManager {
    private static Context context;
    private static Dependency dependency;
    private static UgcInterceptor interceptor;
    private static com.bytedance.retrofit2.e.a httpClient;
    /**
     * Keyed by host string; only getRetrofit touches the map, and it is synchronized.
     */
    private static Map<String, x> retrofitCache;

    static {
        interceptor = new UgcInterceptor();
        httpClient = ConverterFactory.create();
        retrofitCache = new HashMap<String, x>();
    }

    public static Context getContext() {
        checkInitialized();
        return context;
    }

    private static void checkInitialized() {
        if(context == null || dependency == null) {
            throw new IllegalStateException("initialize first!");
        }
    }

    /**
     * A null or empty host returns null and is never cached. The first call for a host builds and
     * stores the value, and later calls reuse it.
     */
    public synchronized static x getRetrofit(String host){
        if(StringUtils.isEmpty(host)){
            return null;
        }
        x retrofit = retrofitCache.get(host);
        if(retrofit == null){
            retrofit = RetrofitUtils.createRetrofit(host, interceptor, httpClient);
            retrofitCache.put(host, retrofit);
        }
        return retrofit;
    }

    public synchronized static <S> S createService(String host, Class<S> clazz){
        return RetrofitUtils.createService(getRetrofit(host), clazz);
    }


    /**
     * Both values must be non-null for getContext to succeed.
     */
    public static void init(Context context, Dependency dependency) {
        RetrofitManager.context = context;
        RetrofitManager.dependency = dependency;
        onInit();
    }

    private static void onInit() {
    }
}
