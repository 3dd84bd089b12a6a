package com.ss.android.medialib.common;

import android.util.Log;

/**
 * Logging of the media library: debug, info and error lines under a tag.
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
