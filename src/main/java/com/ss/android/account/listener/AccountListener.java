package com.ss.android.account.listener;

/**
 * Marks a screen part that follows the signed-in account.
 */
public interface AccountListener {
}
