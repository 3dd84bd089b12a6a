/*
 * Measures one visible span in elapsed real time, which keeps counting through deep sleep and
 * ignores wall-clock changes: start resets and begins timing, stop returns milliseconds since the
 * last checkpoint, and pause on a stopped timer resumes it from now.
 */
package com.bytedance.article.common.impression;

import android.os.SystemClock;

/**
 * Timer helper that tracks the visible duration of the views.
 */
class ElapsedTimer {
    private boolean running;
    private long startTime;
    private long checkpoint;

    private void reset() {
        running = false;
        startTime = 0;
        checkpoint = 0;
    }

    public void start() {
        reset();

        running = true;
        startTime = SystemClock.elapsedRealtime();
        checkpoint = startTime;
    }

    public void pause() {
        if (!running) {
            running = true;
            checkpoint = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Zero when already stopped; started at 1000 and stopped at 4500 gives 3500.
     */
    public long stop() {
        long duration = 0L;
        if (running) {
            running = false;
            duration = SystemClock.elapsedRealtime() - checkpoint;
        }
        return duration;
    }

    public boolean isRunning() {
        return running;
    }

}
