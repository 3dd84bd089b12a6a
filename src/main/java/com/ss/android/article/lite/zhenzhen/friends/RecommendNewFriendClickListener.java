/*
 * Click handler for the new-friends entry: it logs a parameterless click event and opens the new
 * friends screen from the stored view's context. It then hides both the holder's new-friend badge
 * and its avatar row.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class RecommendNewFriendClickListener implements View.OnClickListener {
    final RecommendFriendViewHolder holder;
    final View view;

    RecommendNewFriendClickListener(RecommendFriendViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onEvent("click_new_friend",(JSONObject) null);
        AppNavigator.getInstance().openNewFriends(view.getContext());
        holder.mBadgeNewFriend.setVisibility(View.GONE);
        holder.mLNewFriendAvatar.setVisibility(View.GONE);
    }
}
