/*
 * Fills the profile header's friend strip from a friend-list response: replaces friendList with
 * the returned items and refreshes friendsAdapter. It then either hides the friend section when
 * the list is empty or shows it with a count label. Network and API errors leave the current list
 * untouched.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class FriendsListCallback extends SingleResponseHandler<Items<User>> {

    final UserProfileHeaderView view;

    FriendsListCallback(UserProfileHeaderView view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Items<User>>> call, Response<ZhenzhenResponse<Items<User>>> response) {
        // The whole update is skipped when mRvFriends is null, so no view field below is touched
        // in that case.
        if (view.mRvFriends != null) {
            view.friendList.clear();
            view.friendList.addAll((response.body().data).items);
            view.friendsAdapter.notifyDataSetChanged();
            if (view.friendList.size() == 0) {
                view.mClFriend.setVisibility(View.GONE);
            } else {
                view.mClFriend.setVisibility(View.VISIBLE);
                // This label is always overwritten below; the later branch sets the final text.
                view.mTvCommFriend.setText(String.format("全部%d位好友", view.friendList.size()));
                int count = 0;
                for (User user : view.friendList) {
                    if (user.isCommonFriend()) {
                        count++;
                    }
                }

                // Common friends appear only on someone else's profile. For example, 12 friends
                // with 3 marked common gives "12 · 3位共同好友". On one's own profile, or with 0 common
                // friends, the label is just "12".
                if (!view.isSelf() && count > 0) {
                    view.mTvCommFriend.setText(String.format("%d · %d位共同好友", view.friendList.size(), count));
                } else {
                    view.mTvCommFriend.setText(String.format("%d", view.friendList.size()));
                }
            }
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Items<User>>> call, Throwable t, String errMessage) {
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Items<User>>> call, Response<ZhenzhenResponse<Items<User>>> response) {
    }
}
