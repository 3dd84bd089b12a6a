/*
 * Click handler for one row of the schoolmate list; it records a homepage visit, then opens that
 * user's page. The user is looked up by position when the avatar is tapped.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.UserInfoFriendsTab;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

/**
 * Avatar tap on a schoolmate row: logs the visit and opens that user's page.
 */
class AvatarClickListener2 implements View.OnClickListener {
    final FriendsListSchoolAdapter adapter;
    final int position;

    AvatarClickListener2(FriendsListSchoolAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reads the adapter's list at tap time, so the entry now at this index is used, not one
        // copied at bind time.
        UserInfoFriendsTab user = adapter.users.get(position);
        // The event is logged before navigating; the school id comes from the adapter, so every
        // row in one list reports the same school.
        EventTracker.onEvent("enter_homepage", new JsonBuilder().put("category_name", "friend")
                .put("friend_uid", user.getUid()).put("school_id", adapter.schoolId)
                .put("enter_from", "discover_schoolmate").put("relation_status", user.getRelation_status()).build());
        AppNavigator.getInstance().openGroupWithName(adapter.context, user.getUid(), user.getName());
    }
}
