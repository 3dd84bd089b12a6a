package com.ss.android.chat.sdk.storage;

import java.io.Closeable;

/** Closes a cursor or statement, ignoring null and errors. */
public final class CursorUtils {
    private CursorUtils() {
    }

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
