package com.ss.android.account;

import android.content.Context;

/**
 * Loads the account state in each process that needs it.
 */
public class AccountProcessHelper {

    public static void initInMainProcess(Context context) {
        SpipeData.init(context);
    }

    public static void initInMessageProcess(Context context) {
        SpipeData.init(context);
    }
}
