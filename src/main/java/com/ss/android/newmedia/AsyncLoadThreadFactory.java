/*
 * Names each thread AsyncLoad-N, with N counting up from 1 (AsyncLoad-1, then AsyncLoad-2). The
 * atomic counter keeps the numbers distinct when several threads ask at once.
 */
package com.ss.android.newmedia;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Threads of the start-up load pool.
 */
class AsyncLoadThreadFactory implements ThreadFactory {
    final NewMediaApp app;
    private final AtomicInteger count = new AtomicInteger(1);

    AsyncLoadThreadFactory(NewMediaApp app) {
        this.app = app;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AsyncLoad-" + count.getAndIncrement());
    }
}
