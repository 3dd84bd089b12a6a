package com.ss.android.article.base.feature.helper;

import android.app.Activity;

import com.ss.android.account.AccountManager2;
import com.ss.android.account.avatar.ResultCallback;
import com.ss.android.article.lite.zhenzhen.util.UserInfoCallback;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;

/**
 * Refreshes a page when the account changes: it tells the page of every login change, asks it to
 * reload after a successful one and shows it the current user's info.
 */
public class RefreshHelper implements ResultCallback {
    private final Activity activity;
    private final Callback callback;
    private final UserInfoCallback userInfoCallback;

    public RefreshHelper(Activity activity, Callback callback, UserInfoCallback userInfoCallback) {
        this.activity = activity;
        this.callback = callback;
        this.userInfoCallback = userInfoCallback;
        AccountManager2.getInstance().addCallback(this);
    }

    @Override
    public void onResult(boolean successful, int why) {
        // A finished page stops listening instead of refreshing.
        if (activity == null || activity.isFinishing()) {
            AccountManager2.getInstance().removeCallback(this);
            return;
        }
        callback.onLoginChanged();
        if (successful) {
            callback.onRefreshRequested();
            userInfoCallback.onUserInfoLoaded(UserInfoManager.getInstance().getUserInfo());
        }
    }

    public interface Callback {
        void onLoginChanged();

        void onRefreshRequested();
    }
}
