package com.ss.android.account.listener;

/**
 * A click listener that acts once on a double tap: the same as {@link SingleClickListener}, under
 * the name its callers use.
 */
public abstract class OnSingleClickListener extends SingleClickListener {
}
