/*
 * Handles the add-friend button on a schoolmate row. It logs an add_friend event describing the
 * row's user, the school and the active filters. Only when a network connection is available does
 * it send the request through the adapter and swap the button for the status label.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.NetworkInfoUtils;

class SchoolAddFriendClickListener implements android.view.View.OnClickListener {
    final FriendsListSchoolAdapter adapter;
    final int position;
    final FriendsListSchoolAdapter.FriendsListSchoolViewHolder holder;

    SchoolAddFriendClickListener(FriendsListSchoolAdapter friendsListSchoolAdapter, int i, FriendsListSchoolAdapter.FriendsListSchoolViewHolder friendsListSchoolViewHolder) {
        this.adapter = friendsListSchoolAdapter;
        this.position = i;
        this.holder = friendsListSchoolViewHolder;
    }

    @Override
    public void onClick(View view) {
        // Each select_ flag is 1 when its filter is above 0; for example, departmentId 12 gives
        // select_college 1, while 0 (no filter) gives 0.
        EventTracker.onEvent("add_friend", new JsonBuilder().put("enter_from", "discover_schoolmate").put("friend_uid", Long.valueOf(this.adapter.users.get(this.position).getUid())).put("category_name", "friend").put("school_id", Long.valueOf(this.adapter.schoolId)).put("select_college", Integer.valueOf(this.adapter.departmentId > 0 ? 1 : 0)).put("select_shool_time", Integer.valueOf(this.adapter.enrollYear > 0 ? 1 : 0)).put("select_gender", Integer.valueOf(this.adapter.sex > 0 ? 1 : 0)).build());
        // Offline, the event is still logged, but no request is sent and the button stays visible.
        if (NetworkInfoUtils.isNetworkAvailable(this.adapter.context)) {
            this.adapter.sendFriendRequest(this.position, this.holder);
            this.holder.mAcceptStatus.setVisibility(View.VISIBLE);
            this.holder.mAddFriendsBtn.setVisibility(View.GONE);
        }
    }
}
