/*
 * Handles the friend list response for the at-friend picker. On success it groups the returned
 * users by letter, flattens the groups into one list and gives that list to the adapter. Success
 * and failure both close the loading dialog, and both do nothing once the activity's views are
 * invalid.
 */
package com.ss.android.article.lite.zhenzhen;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.util.FriendListUtils;

class FriendsLoadCallback implements Callback<ZhenzhenResponse<Items<User>>> {

    final AtFriendActivity activity;

    FriendsLoadCallback(AtFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<ZhenzhenResponse<Items<User>>> call, Throwable throwable) {
        if (activity.isViewValid()) {
            activity.dismissLoadingDialog();
        }
    }

    @Override
    public void onResponse(Call<ZhenzhenResponse<Items<User>>> call,
            Response<ZhenzhenResponse<Items<User>>> response) {
        if (activity.isViewValid()) {
            ZhenzhenResponse<Items<User>> body = response.body();
            // A missing body or data leaves the previous lists in place, but the dialog is still
            // dismissed below.
            if (body != null && body.data != null) {
                // The grouped map is kept as well as the flat list because the letter side bar
                // adds up the group sizes to find scroll positions.
                activity.friendsByLetter = FriendListUtils.groupByLetter(body.data.items);
                activity.allFriends = FriendListUtils.flattenGroups(activity.friendsByLetter);
                activity.adapter.setFriends(activity.allFriends);
            }
            activity.dismissLoadingDialog();
        }
    }
}
