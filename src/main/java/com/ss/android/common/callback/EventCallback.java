package com.ss.android.common.callback;

/**
 * Told of an event it registered for with {@link EventDispatcher}, with the parameters it was sent with.
 */
public interface EventCallback {
    Object onCallback(Object... params);
}
