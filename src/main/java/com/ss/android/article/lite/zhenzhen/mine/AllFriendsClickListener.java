/*
 * Opens the profiled user's friend list through AppNavigator and logs a click_all_friend_group
 * event with no parameters. The uid comes from the header's current userInfo, which must be set
 * before a click.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class AllFriendsClickListener implements View.OnClickListener {

    final UserProfileHeaderView view;

    AllFriendsClickListener(UserProfileHeaderView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.getInstance().openProfileFriendList(this.view.context, view.userInfo.getUser().uid);
        EventTracker.onEvent("click_all_friend_group", (JSONObject) null);
    }
}
