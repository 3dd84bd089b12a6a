package com.ss.android.account.bus.event;

/**
 * Asks the login activity to close, at once or after its exit transition.
 */
public class FinishActivityEvent {
    public final boolean finishImmediately;

    public FinishActivityEvent(boolean finishImmediately) {
        this.finishImmediately = finishImmediately;
    }
}
