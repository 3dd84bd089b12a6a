/*
 * Posted after a server error on the username update. It reopens name editing by calling
 * editUserName on mEditName.
 */
package com.ss.android.article.lite.zhenzhen.mine;

class UsernameErrorTipRunnable implements Runnable {
    final UsernameUpdateCallback callback;

    UsernameErrorTipRunnable(final UsernameUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.editUserName(this.callback.fragment.mEditName);
    }
}
