package com.ss.android.im.task;

/** Receives an ISingleRunnable's result on the main thread. */
public interface ISingleCallback<T> {
    void onCallback(T result);
}
