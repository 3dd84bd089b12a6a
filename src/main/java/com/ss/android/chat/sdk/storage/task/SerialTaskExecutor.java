package com.ss.android.chat.sdk.storage.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs TaskRunnables one at a time on a single background thread, in submission order, and posts
 * each result to its callback on the main thread. A task that throws delivers null.
 */
public final class SerialTaskExecutor {
    private static ExecutorService executor;
    private static Handler mainHandler;

    private SerialTaskExecutor() {
    }

    private static synchronized ExecutorService executor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return executor;
    }

    public static <T> void execute(final TaskRunnable<T> runnable, final TaskCallback<T> callback) {
        if (runnable == null) {
            return;
        }
        executor().submit(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    result = runnable.onRun();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                final T r = result;
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onCallback(r);
                        }
                    });
                }
            }
        });
    }
}
