package com.ss.android.perf.tracer;

/**
 * Static entry of the start-up tracing of the application base: each trace point goes to the
 * global tracer.
 */
public class PerfTracer {

    public static void trace(String name) {
        com.ss.android.perf.PerfTracer.GLOBAL.record(name);
    }
}
