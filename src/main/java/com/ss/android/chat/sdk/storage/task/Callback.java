package com.ss.android.chat.sdk.storage.task;

/** Receives a Task's result on the main thread. */
public interface Callback<T> {
    void onCallback(T result);
}
