/*
 * Handles the add-friend tap in a common-friends row. It sends the request for the row's user,
 * updates that row's button, and reports an add_friend event built from the same User.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;
import com.ss.android.common.event.EventTracker;

class AddFriendTrackClickListener implements View.OnClickListener {
    final ProfileFriendsAdapter adapter;
    final User user;
    final ProfileFriendsAdapter.ViewHolder holder;

    AddFriendTrackClickListener(final ProfileFriendsAdapter adapter, final User user, final ProfileFriendsAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        ZhenzhenFriendApi.addFriend4(this.user.uid);
        // The button gets a fixed label and is disabled right after the request call, so a second
        // tap on the same row cannot send another request.
        this.holder.mTvBtn.setText("\u5f85\u9a8c\u8bc1");
        this.holder.mTvBtn.setEnabled(false);
        // The source field is fixed to common_friend; uid, school and relation status come from
        // the row's User, boxed for the JSON builder.
        final JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.put("enter_from", "common_friend");
        jsonBuilder.put("friend_uid", Long.valueOf(this.user.uid));
        jsonBuilder.put("school_id", Integer.valueOf(this.user.school_id));
        jsonBuilder.put("relation_status", Integer.valueOf(this.user.relation_status));
        EventTracker.sendEvent("add_friend", jsonBuilder.build());
    }
}
