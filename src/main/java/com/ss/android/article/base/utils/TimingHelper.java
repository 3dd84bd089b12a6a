package com.ss.android.article.base.utils;

import android.os.SystemClock;
import android.support.v4.util.SparseArrayCompat;

import com.bytedance.common.utility.Logger;

/**
 * Timers by id that can be paused and resumed; a record logs the running time so far.
 */
public class TimingHelper {

    private static class Timing {
        long start;
        long elapsed;
        boolean paused;
    }

    private static final SparseArrayCompat<Timing> TIMINGS = new SparseArrayCompat<>();

    public static synchronized void startTiming(int id) {
        Timing timing = new Timing();
        timing.start = SystemClock.elapsedRealtime();
        TIMINGS.put(id, timing);
    }

    public static synchronized void pauseTiming(int id) {
        Timing timing = TIMINGS.get(id);
        if (timing != null && !timing.paused) {
            timing.elapsed += SystemClock.elapsedRealtime() - timing.start;
            timing.paused = true;
        }
    }

    public static synchronized void resumeTiming(int id) {
        Timing timing = TIMINGS.get(id);
        if (timing != null && timing.paused) {
            timing.start = SystemClock.elapsedRealtime();
            timing.paused = false;
        }
    }

    /** Logs the running time of the timer; -1 when it was never started. */
    public static synchronized long recordTiming(int id) {
        Timing timing = TIMINGS.get(id);
        if (timing == null) {
            return -1;
        }
        long time = timing.elapsed + (timing.paused ? 0 : SystemClock.elapsedRealtime() - timing.start);
        Logger.d("TimingHelper", id + ": " + time + "ms");
        return time;
    }

    /** Records the timer and stops it. */
    public static synchronized void markTiming(int id) {
        recordTiming(id);
        TIMINGS.remove(id);
    }
}
