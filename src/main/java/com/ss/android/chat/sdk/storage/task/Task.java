package com.ss.android.chat.sdk.storage.task;

/** Work run off the main thread by AsyncExecutor; its result goes to the paired Callback. */
public interface Task<T> {
    T onRun();
}
