// Stands in for the maker's small async-task SDK (com.async.core): runs work on one executor and hands
// its result or error to a callback on another.
package com.async.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class Task<T> {
    private static final Executor DIRECT = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    public interface Callback<T> {
        void onSuccess(T result);

        void onError(Throwable e);
    }

    private final Callable<T> work;
    private Executor runOn = DIRECT;
    private Executor observeOn = DIRECT;

    protected Task(Callable<T> work) {
        this.work = work;
    }

    public static Task<Void> create(final Action action) {
        return new Task<>(callable(action));
    }

    public static <T> Task<T> create(Callable<T> work) {
        return new Task<>(work);
    }

    protected static Callable<Void> callable(final Action action) {
        return new Callable<Void>() {
            @Override
            public Void call() {
                action.act();
                return null;
            }
        };
    }

    public Task<T> runOn(Executor executor) {
        runOn = executor;
        return this;
    }

    public Task<T> observeOn(Executor executor) {
        observeOn = executor;
        return this;
    }

    public void start() {
        subscribe(null);
    }

    public void subscribe(final Callback<T> callback) {
        runOn.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                Throwable error = null;
                try {
                    result = work.call();
                } catch (Throwable e) {
                    error = e;
                }
                if (callback == null) {
                    return;
                }
                final T r = result;
                final Throwable err = error;
                observeOn.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (err != null) {
                            callback.onError(err);
                        } else {
                            callback.onSuccess(r);
                        }
                    }
                });
            }
        });
    }
}
