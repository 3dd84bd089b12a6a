package com.ss.android.account.bus.event;

/**
 * Tells the login activity whether the user has started typing, so back asks before leaving.
 */
public class StartInputEvent {
    public final boolean started;

    public StartInputEvent(boolean started) {
        this.started = started;
    }
}
