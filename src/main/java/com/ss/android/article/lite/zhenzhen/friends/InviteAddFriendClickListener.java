/*
 * Click handler for a recommendation row's add button: it logs an add_friend event naming the
 * friend, the school and where the tap came from. Only when a network is available does it ask the
 * adapter to send the request and swap the button for the status text.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.NetworkInfoUtils;

import org.json.JSONObject;

class InviteAddFriendClickListener implements View.OnClickListener {
    final InviteFriendsAdapter adapter;
    final RecommendBean bean;
    final InviteFriendsAdapter.ViewHolder holder;

    InviteAddFriendClickListener(InviteFriendsAdapter adapter, RecommendBean bean, InviteFriendsAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        JSONObject inviteFriendObject = new JsonBuilder()
                .put("enter_from", "recommend_friend")
                .put("friend_uid", bean.user.uid)
                .put("category_name", "friend")
                .put("school_id", bean.user.school_id)
                .put("position", "add_button")
                .put("search_from", "")
                .build();
        EventTracker.onEvent("add_friend", inviteFriendObject);
        // Without a network only the event is recorded and the button stays visible, so the user
        // can tap again.
        if (NetworkInfoUtils.isNetworkAvailable(adapter.context)) {
            adapter.addFriend3(bean, holder);
            // The swap happens as soon as the request is started, without waiting for its reply.
            holder.mTvAcceptStatus.setVisibility(View.VISIBLE);
            holder.mBtnAddFriend.setVisibility(View.GONE);
        }
    }
}
