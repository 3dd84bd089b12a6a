package com.ss.android.chat.sdk.storage.task;

/** Background work whose result is handed to a TaskCallback. */
public interface TaskRunnable<T> {
    T onRun();
}
