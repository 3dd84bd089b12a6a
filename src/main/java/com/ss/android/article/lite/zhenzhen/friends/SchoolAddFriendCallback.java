/*
 * Receives the reply to a friend request sent from a schoolmate row, holding the adapter, the row
 * position and its view holder. On success, the user at that position gets relation status 3. On
 * either kind of error, the adapter's showAddError gets a message together with the same holder.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class SchoolAddFriendCallback extends SingleResponseHandler<String> {
    final FriendsListSchoolAdapter adapter;
    final int position;
    final FriendsListSchoolAdapter.FriendsListSchoolViewHolder holder;

    SchoolAddFriendCallback(FriendsListSchoolAdapter friendsListSchoolAdapter, int i, FriendsListSchoolAdapter.FriendsListSchoolViewHolder friendsListSchoolViewHolder) {
        this.adapter = friendsListSchoolAdapter;
        this.position = i;
        this.holder = friendsListSchoolViewHolder;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
        // Only the data model changes here; SchoolAddFriendClickListener has already swapped the
        // button for the status label.
        this.adapter.users.get(this.position).setRelation_status(3);
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
        // An API error reports the server's numeric errorCode as text.
        this.adapter.showAddError(String.valueOf(((ZhenzhenResponse) response.body()).errorCode), this.holder);
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<String>> call, Throwable t, String msg) {
        // A network error passes on the message supplied by SingleResponseHandler.
        this.adapter.showAddError(msg, this.holder);
    }
}
