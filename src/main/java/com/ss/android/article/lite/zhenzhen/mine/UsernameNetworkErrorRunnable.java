/*
 * Posted after a network failure on the username update. It reopens name editing by calling
 * editUserName on mEditName.
 */
package com.ss.android.article.lite.zhenzhen.mine;

class UsernameNetworkErrorRunnable implements Runnable {
    final UsernameUpdateCallback callback;

    UsernameNetworkErrorRunnable(final UsernameUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.fragment.editUserName(this.callback.fragment.mEditName);
    }
}
