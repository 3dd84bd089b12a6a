package com.ss.android.perf.trace;

import android.os.SystemClock;

import com.bytedance.common.utility.Logger;

/**
 * Times one section of the current thread's work, from begin to end.
 */
public class TraceSession {
    private static final ThreadLocal<Long> START = new ThreadLocal<>();

    public static void begin() {
        START.set(SystemClock.elapsedRealtime());
    }

    /** The section's span in ms, logged under the name; -1 without a begin. */
    public static long end(String name) {
        Long start = START.get();
        START.remove();
        long span = start != null ? SystemClock.elapsedRealtime() - start : -1;
        Logger.d("TraceSession", name + ": " + span + "ms");
        return span;
    }
}
