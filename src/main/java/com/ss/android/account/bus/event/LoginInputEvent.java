package com.ss.android.account.bus.event;

/**
 * Posted when a login field's input changes: whether there is (valid) input.
 */
public class LoginInputEvent {
    public final boolean hasInput;

    public LoginInputEvent(boolean hasInput) {
        this.hasInput = hasInput;
    }
}
