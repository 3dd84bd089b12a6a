package com.ss.android.article.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class ModeUtils {

    /**
     * Lite mode is the developer build: the app is debuggable. It shows the developer rows and
     * debug details in settings.
     */
    public static boolean isLiteMode(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
