package com.ss.android.article.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.ss.android.common.app.AppContextHolder;

/**
 * Whether the app runs as a debug build or from a channel meant for testing.
 */
public class DebugUtils {

    public static boolean isDebugMode(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** A local test channel ("local_test") or a debug build. */
    public static boolean isDebugChannel(Context context) {
        com.ss.android.common.AppContext app = AppContextHolder.getInstance();
        String channel = app != null ? app.getChannel() : null;
        return "local_test".equals(channel) || isDebugMode(context);
    }
}
