package com.bytedance.article.common.monitor.stack;

import android.util.Log;

import com.bytedance.common.utility.Logger;

/**
 * Errors the app caught but wants known: each is written with its stack to the local log; there is
 * no crash server.
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    public static void report(Throwable t) {
        reportException(t, null);
    }

    public static void reportException(Throwable t) {
        reportException(t, null);
    }

    public static void reportException(Throwable t, String note) {
        if (t == null) {
            return;
        }
        Logger.e(TAG, (note == null || note.isEmpty() ? "" : note + ": ") + Log.getStackTraceString(t));
    }

    public static void reportMessage(String message) {
        Logger.e(TAG, message);
    }
}
