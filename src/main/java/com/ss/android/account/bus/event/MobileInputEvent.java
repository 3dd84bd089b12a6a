package com.ss.android.account.bus.event;

/**
 * Posted when a login field's input changes: whether there is (valid) input.
 */
public class MobileInputEvent {
    public final boolean hasInput;

    public MobileInputEvent(boolean hasInput) {
        this.hasInput = hasInput;
    }
}
