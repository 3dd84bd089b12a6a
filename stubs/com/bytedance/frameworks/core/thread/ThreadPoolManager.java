// Stands in for the maker's thread SDK (com.bytedance.frameworks.core.thread.ThreadPoolManager): one
// shared pool of background threads; submit() and execute() run work on it.
package com.bytedance.frameworks.core.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    private static final ExecutorService POOL;

    static {
        int cores = Math.max(2, Runtime.getRuntime().availableProcessors());
        final AtomicInteger count = new AtomicInteger();
        ThreadPoolExecutor pool = new ThreadPoolExecutor(cores, cores, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "core-pool-" + count.incrementAndGet());
                        t.setDaemon(true);
                        return t;
                    }
                });
        pool.allowCoreThreadTimeOut(true);
        POOL = pool;
    }

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    protected ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    /** Runs the work on the pool; the future tells when it is done. */
    public Future<?> submit(Runnable task) {
        return task == null ? null : POOL.submit(task);
    }

    public void execute(Runnable task) {
        if (task != null) {
            POOL.execute(task);
        }
    }
}
