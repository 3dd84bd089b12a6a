package com.ss.android.common.callback;

/**
 * Receives a yes/no result, e.g. whether the chat list is empty.
 */
public interface BooleanCallback {
    void onResult(boolean result);
}
