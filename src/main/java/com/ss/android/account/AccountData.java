package com.ss.android.account;

/**
 * The signed-in account as the IM code asks for it; the app's sign-in state is AccountManager2's,
 * so this only reads it.
 */
public class AccountData {
    private static AccountData instance;

    private AccountData() {
    }

    public static synchronized AccountData getInstance() {
        if (instance == null) {
            instance = new AccountData();
        }
        return instance;
    }

    public long getUserId() {
        return AccountManager2.getInstance().getUserId();
    }

    public boolean isLogin() {
        return AccountManager2.getInstance().isLogin();
    }
}
