/*
 * Opens the chat group for a recommended-friend card, passing recommend_friend_card as the entry
 * name and the status view's context.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class RecommendFriendClickListener implements View.OnClickListener {
    final RvFriendsAdapter adapter;
    final RvFriendsAdapter.ViewHolder holder;
    final int position;

    RecommendFriendClickListener(final RvFriendsAdapter adapter, final RvFriendsAdapter.ViewHolder holder, final int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        // The user is read at click time by the position captured at bind time, so the uid is
        // whatever sits at that index in users when the card is tapped.
        AppNavigator.getInstance().openGroupWithName(this.holder.mTvStatus.getContext(), this.adapter.users.get(this.position).uid, "recommend_friend_card");
    }
}
