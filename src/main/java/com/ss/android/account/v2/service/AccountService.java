/*
 * Hands out one AccountApi per service, built on the first call with the application context from
 * the holder; the method is synchronized, so concurrent first calls build only one.
 */
package com.ss.android.account.v2.service;

import com.ss.android.account.v2.api.AccountApi;
import com.ss.android.common.app.AppContextHolder;

/**
 * The account module's service: its phone sign-in requests.
 */
public class AccountService {
    private AccountApi accountApi;

    public synchronized AccountApi getAccountApi() {
        if (accountApi == null) {
            accountApi = new AccountApi(AppContextHolder.getContext());
        }
        return accountApi;
    }
}
