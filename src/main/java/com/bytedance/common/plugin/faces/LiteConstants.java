package com.bytedance.common.plugin.faces;

/**
 * Settings shared with the push (lite) plugin.
 */
public class LiteConstants {
    private static int sLogLevel = android.util.Log.WARN;

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }
}
