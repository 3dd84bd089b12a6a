package com.ss.android.account.v2;

import com.ss.android.account.v2.service.AccountService;

/**
 * What the older login screen depends on: the account service.
 */
public class AccountDependency {
    private final AccountService accountService;

    AccountDependency(AccountService accountService) {
        this.accountService = accountService;
    }

    public AccountService get() {
        return accountService;
    }
}
