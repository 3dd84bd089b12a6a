/*
 * Delayed task for the login activity that refetches user info through UserInfoManager, passing
 * true, but only while the activity's view is still valid.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;

class ValidViewRunnable implements Runnable {
    final AccountLoginActivity activity;

    ValidViewRunnable(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.isViewValid()) {
            UserInfoManager.getInstance().fetchUserInfo(true);
        }
    }
}
