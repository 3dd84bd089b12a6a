package com.ss.android.perf.trace;

/**
 * Static entry of the start-up tracing under another name: each mark goes to the global tracer
 * ({@link com.ss.android.perf.PerfTracer}).
 */
public class PerfTracer {

    /** Ready at class load; kept for the start-up's explicit call. */
    public static void init() {
        com.ss.android.perf.PerfTracer.GLOBAL.record("PerfTracer#init");
    }

    public static void mark(String name) {
        com.ss.android.perf.PerfTracer.GLOBAL.record(name);
    }
}
