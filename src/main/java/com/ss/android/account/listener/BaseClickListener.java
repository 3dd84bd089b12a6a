package com.ss.android.account.listener;

/**
 * A click listener that drops a second click within SingleClickListener's interval.
 */
public abstract class BaseClickListener extends SingleClickListener {
}
