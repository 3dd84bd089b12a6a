package com.ss.android.account.avatar;

/**
 * Told when the account changes: after a login attempt (success, error code) and after a logout.
 */
public interface ResultCallback {
    void onResult(boolean success, int code);
}
