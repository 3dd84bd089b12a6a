/*
 * Singleton that runs Callables on a configured Executor and reports results through a Handler
 * using HandlerCallableTask. init must be called with a Builder before submit, or submit throws
 * IllegalStateException.
 */
package com.bytedance.ugc.medialib.tt.helper;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class TaskExecutor {

    public static TaskExecutor instance;
    /**
     * Shared pool of four core threads, used only when setExecutor receives null.
     */
    private static final Executor defaultExecutor = new ScheduledThreadPoolExecutor(4);

    private Executor executor;
    private boolean initialized = false;

    public synchronized static TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    private static void ensureInitialized(TaskExecutor manager) {
        if (!manager.initialized) {
            throw new IllegalStateException("TaskManager not init");
        }
    }

    private static Runnable createTask(Handler handler, Callable callable, int what) {
        return new HandlerCallableTask(handler, callable, what);
    }

    /**
     * handler may be null, in which case the result is discarded; what becomes the message's what
     * code.
     */
    public void submit(Handler handler, Callable callable, int what) {
        ensureInitialized(this);
        executor.execute(createTask(handler, callable, what));
    }

    public void init(Builder builder) {
        this.executor = builder.getExecutor();
        initialized = true;
    }

    public static class Builder {

        private Executor executor;

        public Builder setExecutor(Executor executor) {
            this.executor = executor == null ? defaultExecutor : executor;
            return this;
        }

        public Executor getExecutor() {
            return executor;
        }

    }


}
