/*
 * Ties a paged loader to the AccountManager2 singleton. The constructor registers the instance as
 * an account listener, so onResult runs when the account reports a result. A failed load of the
 * current request with error 105 makes the account manager invalidate its session. A logout while
 * login is required cancels the in-flight load, resets the data and notifies listeners.
 */
package com.ss.android.account.avatar;

import android.content.Context;

import com.ss.android.account.AccountManager2;

public abstract class AccountRequest<T> extends PagedDataLoader<T> implements ResultCallback {
    final AccountManager2 accountManager;
    protected final boolean requiresLogin;
    final String source;
    protected final String platformName;

    protected AccountRequest(Context context, String platformName, String source, boolean requiresLogin) {
        super(context);
        this.platformName = platformName;
        this.source = source;
        this.accountManager = AccountManager2.getInstance();
        this.accountManager.addAccountListener(this);
        this.requiresLogin = requiresLogin;
    }

    @Override
    protected void handleLoadResult(int requestId, boolean success, PageResult<T> result) {
        if(requestId == this.currentRequestId && !success && result.errorCode == 105) {
            AccountManager2 accountManager = this.accountManager;
            if (accountManager != null) {
                accountManager.invalidateSession();
            }
        }
        super.handleLoadResult(requestId, success, result);
    }

    @Override
    public void onResult(boolean success, int code) {
        // Only a logged-out state with requiresLogin set resets anything; every other case just
        // notifies listeners with (false, 0).
        if (!accountManager.isLogin()) {
            if (requiresLogin) {
                if (loading) {
                    loading = false;
                    // After this bump the pending load's id no longer equals currentRequestId, so
                    // handleLoadResult skips the 105 check for that late result.
                    ++currentRequestId;
                }

                this.reset();
                this.notifyListeners(true, 105);
            } else {
                this.notifyListeners(false, 0);
            }
        } else {
            this.notifyListeners(false, 0);
        }
    }
}
