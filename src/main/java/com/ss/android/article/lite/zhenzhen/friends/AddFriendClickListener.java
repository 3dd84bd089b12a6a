/*
 * Handles a tap on a recommended user's add button: it records an add_friend event, sends the
 * add-friend request for that user's uid, then removes the card from the adapter.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;
import com.ss.android.common.event.EventTracker;

class AddFriendClickListener implements View.OnClickListener {
    final RecommendFriendsAdapter adapter;
    final DongtaiBean.DongtaiDataBean.RecommendUsersBean user;
    final RecommendFriendsAdapter.UserViewHolder holder;

    AddFriendClickListener(RecommendFriendsAdapter adapter, DongtaiBean.DongtaiDataBean.RecommendUsersBean user, RecommendFriendsAdapter.UserViewHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String enterFrom = "friend_recommend";
        String requestTag = "feed";
        EventTracker.trackEvent("add_friend", (new JsonBuilder()).put("category_name", requestTag).put("friend_uid", Long.valueOf(this.user.user.uid)).put("enter_from", enterFrom).build());
        ZhenzhenFriendApi.addFriend4(this.user.user.uid);
        // The position is read from the holder at click time rather than at bind time, because
        // earlier removals shift rows; removeItem ignores the call while another removal or
        // animation is pending.
        adapter.removeItem(holder.getAdapterPosition());
    }
}
