/*
 * Holds one anonymous IAccountManager, created with the class and returned by every get call; it
 * only stores the AccountConfig it is given.
 */
package com.ss.android.account.v2;

import com.ss.android.article.base.app.account.AccountConfig;

/**
 * Hands out the one account manager of the process.
 */
public class AccountManagerProvider {
    private static final IAccountManager INSTANCE = new IAccountManager() {
        // volatile so a config set on one thread is seen by getAccountConfig on another; it is
        // null until set.
        private volatile AccountConfig config;

        @Override
        public void setAccountConfig(AccountConfig config) {
            this.config = config;
        }

        @Override
        public AccountConfig getAccountConfig() {
            return config;
        }
    };

    public static IAccountManager get() {
        return INSTANCE;
    }
}
