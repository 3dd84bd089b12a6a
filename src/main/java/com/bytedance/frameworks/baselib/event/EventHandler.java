package com.bytedance.frameworks.baselib.event;

import android.content.Context;

/**
 * Handles the events registered under its id, on the dispatcher's thread.
 */
public interface EventHandler {
    void handleEvent(Context context, byte[] data);
}
