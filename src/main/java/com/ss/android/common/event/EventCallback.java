package com.ss.android.common.event;

/**
 * Told of an event it registered for with the event dispatcher, with the parameters it was sent with.
 */
public interface EventCallback {
    Object onCallback(Object... params);
}
