/*
 * When the add button on a recommended user is tapped, sets that user's acceptStatus to 3, sends
 * the add-friend call for its uid through ZhenzhenFriendApi, and swaps the add button for the
 * status label. Unlike SchoolAddFriendClickListener, it logs no event and checks no network before
 * the call.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;

class AddFriendRecommendClickListener implements android.view.View.OnClickListener {
    final AddFriendsAdapter adapter;
    final AddFriendsAdapter.ViewHolder holder;
    final RecommendBean recommend;

    AddFriendRecommendClickListener(AddFriendsAdapter addFriendsAdapter, RecommendBean recommendBean, AddFriendsAdapter.ViewHolder viewHolder) {
        this.adapter = addFriendsAdapter;
        this.recommend = recommendBean;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        this.recommend.user.acceptStatus = 3;
        ZhenzhenFriendApi.addFriend4(this.recommend.user.uid);
        this.holder.mTvAcceptStatus.setVisibility(View.VISIBLE);
        this.holder.mBtnAddFriend.setVisibility(View.GONE);
    }
}
