package com.ss.android.account;

import android.content.Context;

/**
 * The signed-in account data of the process, loaded at start.
 */
public class SpipeData {
    private static boolean sLoaded;

    /** Loads the stored account state; once per process. */
    public static synchronized void init(Context context) {
        if (!sLoaded) {
            sLoaded = true;
            AccountManager2.getInstance();
        }
    }
}
