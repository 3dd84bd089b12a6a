package com.ss.android.newmedia.util;

import com.ss.android.common.app.AppContextHolder;

/**
 * Whether splash ads may show: not once the app settings disabled the splash.
 */
public class SplashUtils {

    public static boolean isSplashAllowed() {
        return !AppContextHolder.getContext().getSharedPreferences("app_setting", 0)
                .getBoolean("splash_disabled", false);
    }
}
