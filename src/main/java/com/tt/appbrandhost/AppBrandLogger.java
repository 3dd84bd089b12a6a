/*
 * Static logging facade that forwards to one pluggable ILogger. Each call is dropped unless the
 * debug flag is on and a logger has been registered; the flag starts true and is switched by
 * setLogDebug.
 */
package com.tt.appbrandhost;

public class AppBrandLogger {

    public interface ILogger {
        void LogD(final String tag, final String msg);

        void LogE(final String tag, final String msg);

        void LogE(final String tag, final String msg, final Throwable tr);

        void logI(final String tag, final String msg);
    }

    private static boolean debug = true;
    private static ILogger sLogger;

    public static void d(String tag, String msg) {
        if (debug && sLogger != null) {
            sLogger.LogD(tag, msg);
        }
    }

    /**
     * Callers check this before building a message string, so the concatenation is skipped when
     * logging is off.
     */
    public static boolean debug() {
        return debug;
    }

    public static void e(String tag, String msg) {
        if (debug && sLogger != null) {
            sLogger.LogE(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable throwable) {
        if (debug && sLogger != null) {
            sLogger.LogE(tag, msg, throwable);
        }
    }

    public static void i(String tag, String msg) {
        if (debug && sLogger != null) {
            sLogger.logI(tag, msg);
        }
    }

    /**
     * A later registration replaces the earlier one, and passing null silences all output.
     */
    public static void registerLogger(ILogger logger) {
        sLogger = logger;
    }

    public static void setLogDebug(boolean enabled) {
        debug = enabled;
    }
}
