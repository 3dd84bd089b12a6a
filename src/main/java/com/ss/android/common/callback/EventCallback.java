package com.ss.android.common.callback;

/**
 * An event callback under another name; see {@link com.ss.android.common.event.EventCallback}.
 */
public interface EventCallback extends com.ss.android.common.event.EventCallback {
}
