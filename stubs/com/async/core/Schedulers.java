// Stands in for the maker's small async-task SDK (com.async.core): where a Task runs or delivers.
package com.async.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Schedulers {
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static Handler mainHandler;

    public static Executor background() {
        return BACKGROUND;
    }

    public static Executor ui() {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                synchronized (Schedulers.class) {
                    if (mainHandler == null) {
                        mainHandler = new Handler(Looper.getMainLooper());
                    }
                }
                mainHandler.post(command);
            }
        };
    }
}
