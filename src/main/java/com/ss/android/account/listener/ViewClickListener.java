package com.ss.android.account.listener;

/**
 * A click listener that acts once on a double tap, as {@link SingleClickListener} does; the click
 * work goes in doClick.
 */
public abstract class ViewClickListener extends SingleClickListener {
}
