/*
 * When a user is tapped in the friend list, returns that User to the caller under user_result_key
 * with result code 1235 and closes the picker. Cancelling uses 1236 instead.
 */
package com.ss.android.article.lite.zhenzhen;

import android.content.Intent;

import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.friends.MyFriendAdapter;

class FriendSelectListener implements MyFriendAdapter.UserClickListener {

    final AtFriendActivity activity;

    FriendSelectListener(AtFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserClick(User user) {
        Intent intent = new Intent();
        intent.putExtra("user_result_key", user);
        activity.setResult(1235, intent);
        activity.finish();
    }
}
