package com.ss.android.chat.sdk.task;

/** Receives a Task2's result (or a sync response) on the main thread. */
public interface Callback<T> {
    void onCallback(T result);
}
