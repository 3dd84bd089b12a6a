package com.ss.android.chat.sdk.common.callback;

/**
 * Receives the result of an asynchronous step.
 */
public interface Callback<T> {
    void onCallback(T data);
}
