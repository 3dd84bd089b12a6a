package com.ss.android.account.utils;

import com.ss.android.account.listener.SingleClickListener;

/**
 * A click listener that acts once on a double tap; the click work goes in doClick.
 */
public abstract class DoClickListener extends SingleClickListener {
}
