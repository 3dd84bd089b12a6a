/*
 * Lazily builds one shared Retrofit service for ZhenzhenApi. It picks the base URL according to
 * NetworkSchemeUtils, adds a CommonInterceptor and converts bodies with the Gson from
 * GsonProvider.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.gson.GsonConverterFactory;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.article.base.utils.NetworkSchemeUtils;
import com.ss.android.article.lite.zhenzhen.util.GsonProvider;
import com.ss.android.common.app.AppContextHolder;

public class ZhenZhenAPiService {

    /**
     * volatile is required for double-checked locking, so no thread can see a partly built
     * instance.
     */
    private static volatile ZhenzhenApi sZhenzhenAPI;

    private static String testBaseUrl = "http://test.service.example";
    private static String baseUrlHttp = "https://api.service.example";
    private static String baseUrlHttps = "https://api.service.example";

    public static ZhenzhenApi getZhenzhenApi() {
        // The first check skips locking once the service exists; the second, inside the lock,
        // stops two threads that both saw null from building two services.
        if (sZhenzhenAPI == null) {
            synchronized (ZhenZhenAPiService.class) {
                if (sZhenzhenAPI == null) {
                    sZhenzhenAPI = RetrofitUtils.createService(RetrofitUtils.createRetrofit(
                            NetworkSchemeUtils.shouldUseHttp(AppContextHolder.getAppContext())? baseUrlHttp:baseUrlHttps,
                            new CommonInterceptor(),
                            GsonConverterFactory.create(GsonProvider.getGson())), ZhenzhenApi.class);
                }
            }
        }
        return sZhenzhenAPI;
    }
}
