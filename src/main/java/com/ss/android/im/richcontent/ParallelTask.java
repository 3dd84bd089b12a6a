/*
 * Runs a TaskRunnable on a shared thread pool and hands its result to a TaskCallback on the main
 * thread. run computes the result on a pool thread and stores it in the task. It then posts a
 * DB_ACTION message carrying the task to a main-looper handler, whose handleMsg invokes the
 * callback. The pool is created lazily on the first start and discarded by shutdown, and the next
 * start creates a new one.
 */
package com.ss.android.im.richcontent;

import android.os.Looper;
import android.os.Message;

import com.ss.android.chat.sdk.storage.task.TaskCallback;
import com.ss.android.chat.sdk.storage.task.TaskRunnable;
import com.ss.android.chat.sdk.log.MessageUtils;
import com.ss.android.chat.sdk.log.WeakHandler2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ParallelTask<T> implements WeakHandler2.MessageListener, Runnable {
    public static final int DB_ACTION = 100001;
    public TaskRunnable<T> runnable = null;

    private TaskCallback<T> callback = null;

    private T result;

    /**
     * Shared by all tasks. It is a cached pool, so tasks may run at the same time, with no
     * ordering between them.
     */
    private static ExecutorService SINGLE_EXECUTOR = null;

    private WeakHandler2 mMainHandler = null;

    public ParallelTask(TaskRunnable<T> runnable, TaskCallback<T> callback){
        this.runnable = runnable;
        this.callback = callback;
        mMainHandler = new WeakHandler2(Looper.getMainLooper(), this);
    }

    private static void createExecutor() {
        if (SINGLE_EXECUTOR == null) {
            SINGLE_EXECUTOR = Executors.newCachedThreadPool();
        }
    }

    public static <T> void executeIM(final TaskRunnable<T> runnable, final TaskCallback<T> callback) {
        if (runnable == null) {
            return;
        }

        final ParallelTask<T> task = new ParallelTask<>(runnable, callback);
        task.start();
    }

    /**
     * Must be called on the main thread. shutdownNow interrupts tasks that are already running.
     */
    public static void shutdown() {
        MessageUtils.checkMainThread();
        if (SINGLE_EXECUTOR != null) {
            SINGLE_EXECUTOR.shutdownNow();
            SINGLE_EXECUTOR = null;
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if(! (msg.obj instanceof ParallelTask)){
            return;
        }

        ParallelTask parallelTask = (ParallelTask) msg.obj;
        switch (msg.what) {
            case DB_ACTION: {
                if (parallelTask.callback != null) {
                    parallelTask.callback.onCallback(parallelTask.result);
                }
                break;
            }
            default:
                break;
        }

    }

    @Override
    public void run() {
        // The cast is unchecked. A null runnable gives a null result but still reaches the
        // callback.
        result = (runnable != null ? (T) runnable.onRun() : null);

        // deliver the result on the main thread
        if (mMainHandler != null) {
            // result is set before the message is sent, so handleMsg reads the finished value.
            final Message originMsg = Message.obtain();
            originMsg.what = DB_ACTION;
            originMsg.obj = this;
            mMainHandler.sendMessage(originMsg);
        }

    }

    /**
     * submit captures any exception thrown by onRun in the returned Future, so in that case no
     * message is posted and the callback is not called.
     */
    public void start() {
        createExecutor();
        SINGLE_EXECUTOR.submit(this);
    }
}
