package com.ss.android.common.dispatch;

/**
 * The callback center under another name; see {@link com.ss.android.common.callback.EventDispatcher}.
 */
public class EventDispatcher extends com.ss.android.common.callback.EventDispatcher {
}
