package com.ss.android.common.app.callback;

/**
 * Told when the user logs in or out.
 */
public interface AccountCallback {
    void onLoginStateChanged(boolean loginSuccess);
}
