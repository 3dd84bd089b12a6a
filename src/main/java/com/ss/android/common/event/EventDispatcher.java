package com.ss.android.common.event;

import com.ss.android.common.callback.center.CallbackType;

/**
 * The callback center under another name (see {@link com.ss.android.common.callback.EventDispatcher}),
 * with its own names for event types.
 */
public class EventDispatcher extends com.ss.android.common.callback.EventDispatcher {

    public static class EventType extends CallbackType {
        public EventType(String name) {
            super(name);
        }
    }

    public static class EventKey extends CallbackType {
        public EventKey(String name) {
            super(name);
        }
    }

    public static void sendEvent(CallbackType type, Object... params) {
        dispatch(type, params);
    }
}
