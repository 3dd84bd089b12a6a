/*
 * Closes FriendRequestActivity by calling finish() when the view this listener is attached to is
 * clicked.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

class FriendRequestCloseListener implements View.OnClickListener {
    final FriendRequestActivity activity;

    FriendRequestCloseListener(FriendRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
