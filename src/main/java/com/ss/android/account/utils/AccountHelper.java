package com.ss.android.account.utils;

import android.content.Context;

import com.ss.android.account.AccountManager2;

/**
 * Keeps the stored account state in step with the signed-in account held in memory.
 */
public class AccountHelper {

    /** Writes the account state of the process to the account preferences. */
    public static void sync(Context context) {
        AccountManager2.getInstance().saveSettings(context);
    }
}
