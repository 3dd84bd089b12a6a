package com.ss.android.article.base.utils;

import android.content.Context;

public class ModeUtils {

    /**
     * Lite mode is the developer build (see DebugUtils.isDebugMode): it shows the developer rows
     * and debug details in settings.
     */
    public static boolean isLiteMode(Context context) {
        return DebugUtils.isDebugMode(context);
    }
}
