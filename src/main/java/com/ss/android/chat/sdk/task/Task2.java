package com.ss.android.chat.sdk.task;

/** Work that AsyncExecutor runs on its background thread. */
public interface Task2<T> {
    T onRun();
}
