package com.ss.android.newmedia.util;

import android.content.Context;

import com.ss.android.common.app.AppContextHolder;

/**
 * Whether splash ads may show: not once the app settings disabled the splash.
 */
public class SplashUtils {

    public static boolean isSplashAllowed() {
        return !AppContextHolder.getContext().getSharedPreferences("app_setting", Context.MODE_PRIVATE)
                .getBoolean("splash_disabled", false);
    }
}
