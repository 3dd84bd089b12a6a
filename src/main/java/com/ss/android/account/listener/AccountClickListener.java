package com.ss.android.account.listener;

/**
 * A click listener for account rows: like SingleClickListener, a double tap acts once.
 */
public abstract class AccountClickListener extends SingleClickListener {
}
