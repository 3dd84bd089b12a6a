package com.ss.android.account.utils;

import android.content.Context;

/**
 * Whether this device has never completed a login: true until the first account is stored.
 */
public class AccountPrefs {

    public static boolean isFirstLogin(Context context) {
        return context.getSharedPreferences("account", Context.MODE_PRIVATE).getString("last_login_mobile", null) == null;
    }
}
