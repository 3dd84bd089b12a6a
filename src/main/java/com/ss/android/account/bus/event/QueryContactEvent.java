package com.ss.android.account.bus.event;

/**
 * Posted on the message bus when an upload of the phone's contacts has ended.
 */
public class QueryContactEvent {
    public final boolean success;

    public QueryContactEvent(boolean success) {
        this.success = success;
    }
}
