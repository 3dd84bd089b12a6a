package com.ss.android.account.http;

import com.bytedance.ttnet.utils.RetrofitUtils;

/** Makes a Retrofit service of the account side for a base URL. */
public final class ApiFactory {
    private ApiFactory() {
    }

    public static <T> T create(String baseUrl, Class<T> api) {
        return RetrofitUtils.createService(baseUrl, api);
    }
}
