package com.ss.android.account.bus.event;

/**
 * Posted on the message bus by the login screens; carries nothing.
 */
public class BackPressedEvent {
}
