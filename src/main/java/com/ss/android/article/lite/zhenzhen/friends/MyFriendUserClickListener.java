/*
 * Handles a user tap passed up from MyFriendAdapter: it records an enter_homepage event with the
 * user's id, school and relation status, then opens that user's page.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class MyFriendUserClickListener implements MyFriendAdapter.UserClickListener {
    final MyFriendActivity activity;

    MyFriendUserClickListener(MyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserClick(User user) {
        JSONObject jObj = new JsonBuilder()
                .put("category_name", "friend")
                .put("friend_uid", user.uid)
                .put("school_id", user.school_id)
                .put("enter_from", "mine_friend")
                .put("relation_status", user.relation_status)
                .build();
        EventTracker.onEvent("enter_homepage", jObj);
        // Unlike the item click path, this passes the fixed string "my_friend" where that path
        // passes the user's name.
        AppNavigator.getInstance().openGroupWithName(activity, user.uid, "my_friend");
    }
}
