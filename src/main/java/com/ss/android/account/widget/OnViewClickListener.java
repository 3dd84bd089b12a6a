package com.ss.android.account.widget;

import com.ss.android.account.listener.SingleClickListener;

/**
 * A click listener that acts once on a double tap, as {@link SingleClickListener} does; the click
 * work goes in doClick.
 */
public abstract class OnViewClickListener extends SingleClickListener {
}
