package com.ss.android.account;

/**
 * Start of the account module in the main process: the account state is ready once this ran.
 */
public class AccountSdk {

    public static void init() {
        AccountManager2.getInstance();
    }
}
