/*
 * Handles a tap on a friend row: it opens that friend's group through AppNavigator with the
 * adapter's context, the friend's uid and the source tag "friend_list". It then logs a
 * "click_friend" event.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.common.event.EventTracker;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

import org.json.JSONObject;

class FriendListItemClickListener implements View.OnClickListener {
    final User user;
    final FriendsListAdapter adapter;

    FriendListItemClickListener(FriendsListAdapter adapter, User user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        AppNavigator
                .getInstance()
                .openGroupWithName(adapter.mContext, user.uid, "friend_list");
        // The event carries only friend_uid, which is the same uid used for navigation just above.
        JSONObject jsonObject =
                new JsonBuilder()
                        .put("friend_uid", user.uid)
                        .build();
        EventTracker.onEvent("click_friend", jsonObject);
    }
}
