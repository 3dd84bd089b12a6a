package com.ss.android.crash.log;

/**
 * Whether crash logs include the full logcat.
 */
public class CrashLogConfig {
    private static boolean sEnabled;

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }
}
