/*
 * A static debug-log switch: d forwards to android.util.Log only after enable turns it on.
 */
package com.ss.ttvideoengine.utils;

import android.util.Log;

/**
 * The engine's debug log, off until enabled.
 */
public class EngineLog {
    private static boolean enabled;

    public static void enable(int log, int verbose) {
        // Any non-zero log value turns logging on and zero turns it off; verbose has no effect.
        enabled = log != 0;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
