package com.ss.android.account.listener;

/**
 * A click listener that acts once on a double tap, as {@link SingleClickListener} does; screens
 * put their click work in doClick.
 */
public abstract class DoClickListener extends SingleClickListener {
}
