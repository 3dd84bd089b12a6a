package com.ss.android.account.model;

import com.ss.android.account.avatar.ResultCallback;

/**
 * Told when the account is refreshed after a sign-in, as every AccountManager2 listener is.
 */
public interface AccountRefreshListener extends ResultCallback {
}
