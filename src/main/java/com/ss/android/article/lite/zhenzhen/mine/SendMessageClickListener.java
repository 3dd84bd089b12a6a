/*
 * Opens the profiled user's friend list via AppNavigator; this is the same navigation
 * AllFriendsClickListener performs, but without logging an event.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class SendMessageClickListener implements View.OnClickListener {

    final UserProfileHeaderView view;

    SendMessageClickListener(UserProfileHeaderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.getInstance().openProfileFriendList(view.context, view.userInfo.getUser().uid);
    }
}
