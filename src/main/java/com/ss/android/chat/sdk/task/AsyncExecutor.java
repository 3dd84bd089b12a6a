/*
 * Runs a Task2 off the main thread on one shared single-thread executor, so tasks run one at a
 * time in submit order. When a task finishes, run posts message 100001 carrying this object to a
 * main-looper handler, and handleMsg passes the result to the Callback on the main thread. An
 * exception in the task yields a null result.
 */
package com.ss.android.chat.sdk.task;

import android.os.Looper;
import android.os.Message;

import com.ss.android.chat.sdk.log.MessageUtils;
import com.ss.android.chat.sdk.log.WeakHandler2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncExecutor<T> implements WeakHandler2.MessageListener, Runnable {

    //Task
    public Task2<T> task = null;
    private static ExecutorService executor = null;
    private Callback<T> callback = null;
    private WeakHandler2 handler = null;
    private T result;


    public AsyncExecutor(Task2<T> task, Callback<T> callback) {
        this.task = task;
        this.callback = callback;
        this.handler = new WeakHandler2(Looper.getMainLooper(), this);
    }

    public static <T> void execute(Task2<T> task, Callback<T> callback){
        if (task != null) {
            new AsyncExecutor<T>(task, callback).start();
        }
    }

    /**
     * Must be called on the main thread; shutdownNow tries to stop the running task and drops
     * queued ones, and the next start creates a fresh executor.
     */
    public static void shutdown(){
        MessageUtils.checkMainThread();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    private static void ensureExecutor(){
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
    }

    public void start(){
        ensureExecutor();

        executor.submit(this);
    }


    @Override
    public void handleMsg(Message msg) {
        if (msg.obj instanceof AsyncExecutor) {
            AsyncExecutor executor = (AsyncExecutor)msg.obj;

            switch (msg.what) {
                // posted by run() once the task has finished
                case 100001: {
                    if (executor.callback != null) {
                        executor.callback.onCallback(executor.result);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void run() {
        try {
            // result is written on the executor thread and read in handleMsg after the message
            // passes through the main looper.
            result = task != null ? task.onRun() : null;
        } catch (Exception e) {
            result = null;
        }

        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = 100001;
            msg.obj = this;

            handler.sendMessage(msg);
        }
    }
}
