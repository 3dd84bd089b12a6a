package com.ss.android.account;

/**
 * The account manager under its shorter name: the same one instance as {@link AccountManager2}.
 */
public class AccountManager extends AccountManager2 {

    AccountManager() {
    }

    public static AccountManager getInstance() {
        return (AccountManager) AccountManager2.getInstance();
    }
}
