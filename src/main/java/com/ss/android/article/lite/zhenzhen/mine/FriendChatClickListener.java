/*
 * Opens the chat group for a friend row's user through openGroupWithName, passing profile_friend
 * as the entry name. The adapter supplies the context and the row's User supplies the uid.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class FriendChatClickListener implements View.OnClickListener {
    final ProfileFriendsAdapter adapter;
    final User user;

    FriendChatClickListener(final ProfileFriendsAdapter adapter, final User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(final View view) {
        AppNavigator.getInstance().openGroupWithName(this.adapter.context, this.user.uid, "profile_friend");
    }
}
