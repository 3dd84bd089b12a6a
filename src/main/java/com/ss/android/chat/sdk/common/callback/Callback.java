package com.ss.android.chat.sdk.common.callback;

/**
 * Receives the result of an asynchronous step.
 */
public interface Callback<T> extends com.ss.android.chat.sdk.storage.task.TaskCallback<T> {
    void onCallback(T data);
}
