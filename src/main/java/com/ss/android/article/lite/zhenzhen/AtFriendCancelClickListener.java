/*
 * On click, closes the friend picker with result code 1236 and no data intent, so the caller gets
 * no chosen user.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;

class AtFriendCancelClickListener implements View.OnClickListener {

    final AtFriendActivity activity;

    AtFriendCancelClickListener(AtFriendActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.setResult(1236);
        activity.finish();
    }
}
