package com.ss.android.account.utils;

/**
 * A click listener that acts once on a double tap, as {@link com.ss.android.account.listener.SingleClickListener}
 * does; the click work goes in doClick.
 */
public abstract class DebouncingClickListener extends com.ss.android.account.listener.SingleClickListener {
}
