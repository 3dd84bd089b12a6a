package com.ss.android.account.bus.event;

/** Posted on the event bus when the login dialog closes, signed in or not. */
public class LoginDialogCloseEvent {
}
