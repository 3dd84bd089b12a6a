/*
 * Collects start-up timing lines: each record takes the ms elapsed since this tracer's creation,
 * stores "name: Nms" and logs it when debug logging is on.
 */
package com.ss.android.perf;

import android.os.SystemClock;

import com.bytedance.common.utility.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Records named points of the start-up with the time elapsed since the tracer was created.
 */
public class PerfTracer {

    /**
     * Shared tracer whose clock starts when this class loads; the static entry points record into
     * it.
     */
    public static final PerfTracer GLOBAL = create();

    private final long startTime = SystemClock.elapsedRealtime();
    private final List<String> records = new ArrayList<>();

    public static PerfTracer create() {
        return new PerfTracer();
    }

    public synchronized void record(String name) {
        String line = name + ": " + (SystemClock.elapsedRealtime() - startTime) + "ms";
        records.add(line);
        if (Logger.debug()) {
            Logger.d("PerfTracer", line);
        }
    }

    public void mark(String name) {
        record(name);
    }
}
