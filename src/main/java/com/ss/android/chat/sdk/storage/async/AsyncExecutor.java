package com.ss.android.chat.sdk.storage.async;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.chat.sdk.storage.task.Callback;
import com.ss.android.chat.sdk.storage.task.Task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The IM storage thread: tasks run one at a time on a single background thread, in submission
 * order, and each result is posted to its callback on the main thread. cancelAll (on logout) drops
 * the queued tasks and the results still to be delivered; later tasks run on a fresh thread.
 */
public final class AsyncExecutor {
    private static ExecutorService executor;
    private static Handler mainHandler;
    /** Bumped by cancelAll; results of tasks submitted in an older generation are dropped. */
    private static int generation;

    private AsyncExecutor() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void execute(final Task task, final Callback callback) {
        if (task == null) {
            return;
        }
        final int gen;
        ExecutorService ex;
        synchronized (AsyncExecutor.class) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            gen = generation;
            ex = executor;
        }
        ex.submit(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                try {
                    result = task.onRun();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                final Object r = result;
                if (callback == null) {
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (AsyncExecutor.class) {
                            if (gen != generation) {
                                return;
                            }
                        }
                        callback.onCallback(r);
                    }
                });
            }
        });
    }

    public static synchronized void cancelAll() {
        generation++;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
