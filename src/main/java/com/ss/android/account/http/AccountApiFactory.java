package com.ss.android.account.http;

/** The same factory under the name the letters code uses. */
public final class AccountApiFactory {
    private AccountApiFactory() {
    }

    public static <T> T createApi(String baseUrl, Class<T> api) {
        return ApiFactory.create(baseUrl, api);
    }
}
