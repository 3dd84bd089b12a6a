package com.ss.android.chat.sdk.throttle;

/** The silence the server imposed on one command: blocked until expireTime (elapsedRealtime ms). */
public class ThrottleEntry {
    private final int cmd;
    public long expireTime;

    public ThrottleEntry(int cmd) {
        this.cmd = cmd;
    }

    /** The command this entry throttles. */
    public int getValue() {
        return cmd;
    }
}
