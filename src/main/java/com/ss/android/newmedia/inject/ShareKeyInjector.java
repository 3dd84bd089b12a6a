package com.ss.android.newmedia.inject;

import android.content.Context;

/**
 * Hands the share SDK key of the app to the share module.
 */
public class ShareKeyInjector {
    private static String sKey;

    public static synchronized void inject(Context context, String key) {
        sKey = key;
    }
}
