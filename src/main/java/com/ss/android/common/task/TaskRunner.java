package com.ss.android.common.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task's work on a background thread and hands its result back on the main thread.
 */
public class TaskRunner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** run does the work off the main thread; onComplete gets the same arguments and the result. */
    public interface TaskCallback<A, B, C, D, R> {
        R run(A a, B b, C c);

        void onComplete(A a, B b, C c, D d, R result);
    }

    public static <A, B, C, D, R> void execute(final TaskCallback<A, B, C, D, R> callback, final A a, final B b,
            final C c) {
        new Thread("TaskRunner") {
            @Override
            public void run() {
                final R result = callback.run(a, b, c);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onComplete(a, b, c, null, result);
                    }
                });
            }
        }.start();
    }
}
