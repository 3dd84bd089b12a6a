/*
 * Click handler for a friend row in ProfileFriendsAdapter that opens a group screen for the row's
 * user, using the adapter's context and the user's uid.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class AddFriendClickListener implements View.OnClickListener {
    final ProfileFriendsAdapter adapter;
    final User user;

    AddFriendClickListener(final ProfileFriendsAdapter adapter, final User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(final View view) {
        AppNavigator.getInstance().openGroup(this.adapter.context, this.user.uid);
    }
}
