package com.ss.android.chat.sdk.storage.task;

/** Receives a TaskRunnable's result on the main thread. */
public interface TaskCallback<T> {
    void onCallback(T result);
}
