// Stands in for the maker's logging SDK (com.bytedance.common.utility.Logger): writes to android.util.Log.
package com.bytedance.common.utility;

import android.util.Log;

public class Logger {

    private static int level = Log.WARN;

    public static void setLogLevel(int l) {
        level = l;
    }

    public static boolean isDebug() {
        return level <= Log.DEBUG;
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isLoggable() {
        return isDebug();
    }

    public static boolean isLoggable(int l) {
        return level <= l;
    }

    public static void v(String tag, String msg) {
        if (isLoggable(Log.VERBOSE)) Log.v(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isLoggable(Log.DEBUG)) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        d("Logger", msg);
    }

    public static void d(String tag, String msg, Throwable t) {
        if (isLoggable(Log.DEBUG)) Log.d(tag, String.valueOf(msg), t);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        d(tag, msg, t);
    }

    public static boolean debug() {
        return isDebug();
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (isLoggable(Log.INFO)) Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (isLoggable(Log.WARN)) Log.w(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        w("Logger", msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        if (isLoggable(Log.WARN)) Log.w(tag, String.valueOf(msg), t);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void warning(String tag, String msg) {
        w(tag, msg);
    }

    public static void logWarning(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isLoggable(Log.ERROR)) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e("Logger", msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        if (isLoggable(Log.ERROR)) Log.e(tag, String.valueOf(msg), t);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }

    public static void logMessage(String msg) {
        e("Logger", msg);
    }

    public static void logException(Throwable t) {
        e("Logger", "exception", t);
    }

    public static void logException(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }

    public static void logThrowable(Throwable t) {
        logException(t);
    }

    public static void printStackTrace(Throwable t) {
        logException(t);
    }

    /** Debug builds fail fast on what callers treat as a programming error; release builds only log it. */
    public static void throwException(Throwable t) {
        if (isDebug()) {
            throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
        }
        logException(t);
    }
}
