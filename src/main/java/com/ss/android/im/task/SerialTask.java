/*
 * Runs ISingleRunnable work one task at a time on a lazily created static single-thread executor,
 * and delivers each result to its ISingleCallback on the main looper. The run method computes the
 * result on the worker thread, then posts the task itself as a DB_ACTION message to a WeakHandler;
 * handleMsg reads the callback and result back from that message. After shutdown drops the
 * executor, the next start creates a fresh one.
 */
package com.ss.android.im.task;

import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SerialTask<T> implements WeakHandler.IHandler, Runnable{
    private static ExecutorService SINGLE_EXECUTOR = null;
    public static final int DB_ACTION = 100001;
    private T result;

    public ISingleRunnable<T> runnable = null;
    private ISingleCallback<T> callback = null;
    private WeakHandler mMainHandler = null;

    public SerialTask(ISingleRunnable runnable, ISingleCallback callback){
        this.runnable = runnable;
        this.callback = callback;
        mMainHandler = new WeakHandler(Looper.getMainLooper(), this);
    }
    private static void createSingleExecutor(){
        // Created on the first start, and again on the first start after a shutdown.
        if (SINGLE_EXECUTOR == null){
            SINGLE_EXECUTOR = Executors.newSingleThreadExecutor();
        }
    }
    public static <T> void executeTask(ISingleRunnable<T> runnable, ISingleCallback<T> callback){
        if (runnable == null){
            return;
        }
        SerialTask<T> task = new SerialTask<T>(runnable, callback);
        task.start();
    }
    public static void shutdown(){
        if (SINGLE_EXECUTOR != null){
            // shutdownNow interrupts the running task and discards the queued ones, so their
            // callbacks never fire.
            SINGLE_EXECUTOR.shutdownNow();
            SINGLE_EXECUTOR = null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMsg(Message msg) {
        if (msg.obj instanceof SerialTask){
            SerialTask task = (SerialTask<T>) msg.obj;
            int what = msg.what;
            switch (what){
                case DB_ACTION:
                    if (task.callback != null){
                        task.callback.onCallback(task.result);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void run() {
        result = (T) (runnable != null ? runnable.onRun() : null);
        if (mMainHandler != null){
            Message msg = Message.obtain();
            msg.what = DB_ACTION;
            // msg.obj holds the task strongly while the message is queued, so the handler's weak
            // reference to the task still resolves when the message is handled.
            msg.obj = this;
            mMainHandler.sendMessage(msg);
        }
    }
    public void start(){
        createSingleExecutor();
        SINGLE_EXECUTOR.submit(this);
    }
}
