package com.ss.android.chat.client.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Client-side message ids: positive, unique within the process and increasing, so a message sent
 * later always has a larger id than one sent before it.
 */
public final class ClientMsgIdUtil {
    private static final AtomicLong last = new AtomicLong();

    private ClientMsgIdUtil() {
    }

    public static long generate() {
        long now = System.currentTimeMillis() * 1000;
        while (true) {
            long prev = last.get();
            long next = now > prev ? now : prev + 1;
            if (last.compareAndSet(prev, next)) {
                return next;
            }
        }
    }
}
