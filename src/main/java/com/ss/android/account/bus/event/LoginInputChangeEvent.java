package com.ss.android.account.bus.event;

/**
 * Posted when a login field's input changes: whether there is (valid) input.
 */
public class LoginInputChangeEvent {
    public final boolean hasInput;

    public LoginInputChangeEvent(boolean hasInput) {
        this.hasInput = hasInput;
    }
}
