package com.ss.android.trace;

import com.ss.android.perf.PerfTracer;

/**
 * Marks points of the screens' start-up in the global start-up trace.
 */
public enum TimeTracer {
    INSTANCE;

    public void mark(String name) {
        PerfTracer.GLOBAL.record(name);
    }
}
