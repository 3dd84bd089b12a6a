/*
 * Same action as SendFriendRequestListener: a tap calls openGroupWithName through AppNavigator,
 * with the adapter's context, the user's uid and the tag friend_request.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class SendFriendRequestSecondListener implements android.view.View.OnClickListener {
    final FriendsRequestAdapter adapter;
    final User user;

    SendFriendRequestSecondListener(FriendsRequestAdapter friendsRequestAdapter, User user) {
        this.adapter = friendsRequestAdapter;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        AppNavigator.getInstance().openGroupWithName(this.adapter.context, this.user.uid, "friend_request");
    }
}
