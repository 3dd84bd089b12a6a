package com.ss.android.article.base.utils;

import android.content.Context;

import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.util.MiscUtils;

/**
 * Whether the app runs in debug mode or from a channel meant for testing.
 */
public class DebugUtils {

    /** The app's one rule for debug mode, {@link MiscUtils#isDebugMode()}. */
    public static boolean isDebugMode(Context context) {
        return MiscUtils.isDebugMode();
    }

    /** A local test channel ("local_test") or debug mode. */
    public static boolean isDebugChannel(Context context) {
        com.ss.android.common.AppContext app = AppContextHolder.getInstance();
        String channel = app != null ? app.getChannel() : null;
        return "local_test".equals(channel) || isDebugMode(context);
    }
}
