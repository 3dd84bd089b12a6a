/*
 * Loads the user's friend list into MyFriendActivity. An empty or missing reply shows a count of
 * zero and the invite list. Otherwise the count is shown, the friends are grouped into
 * groupedFriends, which the side bar's letter scrolling reads, and then flattened into the friend
 * adapter, and an InviteView header is set. While the view is valid, the loading dialog is closed
 * in both branches.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.util.FriendListUtils;
import com.ss.android.quanquan.R;

class MyFriendsLoadCallback implements Callback<ZhenzhenResponse<Items<User>>> {
    final MyFriendActivity activity;

    MyFriendsLoadCallback(MyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ZhenzhenResponse<Items<User>>> call, Response<ZhenzhenResponse<Items<User>>> response) {
        if (activity.isViewValid()) {
            // A null at any level and an empty list are treated alike, so the screen falls back to
            // the invite list with a count of (0).
            if (response == null || response.body() == null || response.body().data == null || response.body().data.items == null || response.body().data.items.size() == 0) {
                activity.mTvMyfirendCount.setText(String.format("(%d)", 0));
                activity.showInviteList();

            } else {
                // The count shows the raw number of items, e.g. 7 friends gives "(7)".
                activity.mTvMyfirendCount.setText(String.format("(%d)", response.body().data.items.size()));
                activity.groupedFriends = FriendListUtils.groupFriends(response.body().data.items);
                activity.friendAdapter.setFriends(FriendListUtils.flattenGroups(activity.groupedFriends));
                // Every non-empty response sets a new InviteView header.
                View headerView = LayoutInflater.from(activity).inflate(R.layout.k4, activity.root, false);
                InviteView inviteView = (InviteView) headerView.findViewById(R.id.oy);
                // The header's InviteView is told that its entry point is mine_friend.
                inviteView.setEnterFrom("mine_friend");
                activity.wrapperAdapter.setHeaderView(headerView);
            }
            activity.dismissLoadingDialog();
        }
    }

    @Override
    public void onFailure(Call<ZhenzhenResponse<Items<User>>> call, Throwable t) {
        if (activity.isViewValid()) {
            activity.dismissLoadingDialog();
        }
    }
}
