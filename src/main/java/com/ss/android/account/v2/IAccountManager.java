package com.ss.android.account.v2;

import com.ss.android.article.base.app.account.AccountConfig;

/**
 * The account manager as the application sets it up: it is given the app's account config.
 */
public interface IAccountManager {
    void setAccountConfig(AccountConfig config);

    AccountConfig getAccountConfig();
}
