/*
 * Tracks per-command silence periods sent by the server. handleCommand reads a DeliverSilence from
 * responses with status code 12 and sets expiry times, either for the response's own command or
 * for every tracked entry. isBlocked then compares the monotonic clock with that command's entry.
 */
package com.ss.android.chat.sdk.throttle;

import android.os.SystemClock;

import com.ss.android.chat.sdk.idl.base.response.DeliverSilence;
import com.ss.android.chat.sdk.transport.IMResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 判断是否被禁言的逻辑类
 */
public class Throttler {

    private Map<Integer, ThrottleEntry> entries = new HashMap<>();

    public Throttler() {
    }

    private void setExpiry(int cmd, long duration) {
        if (cmd > 0 && duration > 0) {
            ThrottleEntry chatEntry = entries.get(cmd);
            if (chatEntry == null) {
                chatEntry = new ThrottleEntry(cmd);
                entries.put(cmd, chatEntry);
            }

            // duration is in seconds and expireTime in elapsedRealtime milliseconds, e.g. 30 gives
            // now + 30000; elapsedRealtime ignores wall-clock changes. A later silence replaces
            // the earlier expiry rather than extending it.
            chatEntry.expireTime = SystemClock.elapsedRealtime() + duration * 1000L;
        }
    }

    private void setExpiryAll(long duration) {
        // Seeds commands 1 to 5 only when the map is empty; otherwise only the commands already
        // present are updated.
        initEntries();
        for (Map.Entry<Integer, ThrottleEntry> entry : entries.entrySet()) {
            ThrottleEntry chatEntry = entry.getValue();
            if (chatEntry != null) {
                chatEntry.expireTime = SystemClock.elapsedRealtime() + duration * 1000L;
            }
        }
    }

    private void initEntries() {
        if (entries.size() == 0) {
            entries.put(1, new ThrottleEntry(1));
            entries.put(2, new ThrottleEntry(2));
            entries.put(3, new ThrottleEntry(3));
            entries.put(4, new ThrottleEntry(4));
            entries.put(5, new ThrottleEntry(5));
        }
    }

    /**
     * Drops all silences at once, unblocking every command.
     */
    public void clear() {
        entries.clear();
    }

    public void handleCommand(IMResponse response) {
        if (response != null
                && response.getResponse() != null
                && response.getResponse().getStatusCode() == 12) {
            DeliverSilence silence = response.getResponse().getDeliverSilence();
            if (silence != null) {
                // level 1 只限制当前cmd，level 2 限制所有cmd
                if (silence.level == 1) {
                    setExpiry(response.getCmd(), silence.duration);
                } else if (silence.level == 2) {
                    setExpiryAll(silence.duration);
                }
            }
        }
    }

    /**
     * A command that was never silenced has no entry and is not blocked. Expired entries stay in
     * the map and simply compare false.
     */
    public boolean isBlocked(int cmd) {
        ThrottleEntry entry = entries.get(cmd);
        if (entry == null) {
            return false;
        }

        return SystemClock.elapsedRealtime() < entry.expireTime;
    }
}
