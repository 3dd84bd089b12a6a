package com.ss.android.common.event;

/**
 * An event callback under another name; see {@link com.ss.android.common.callback.EventCallback}.
 */
public interface EventCallback extends com.ss.android.common.callback.EventCallback {
}
