/*
 * Close click handler that finishes MyFriendActivity when the bound view is tapped.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

class MyFriendCloseClickListener implements View.OnClickListener {
    final MyFriendActivity activity;

    MyFriendCloseClickListener(MyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
