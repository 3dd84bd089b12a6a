/*
 * Handles the server reply to a friend request sent from an invite list row: success is recorded
 * on the row's bean, and any failure text goes back to the adapter together with that row's
 * holder.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class AcceptFriendCallback extends SingleResponseHandler<String> {
    final InviteFriendsAdapter adapter;
    final RecommendBean bean;
    final InviteFriendsAdapter.ViewHolder holder;

    AcceptFriendCallback(InviteFriendsAdapter adapter, RecommendBean bean, InviteFriendsAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
        // Only the bean changes and nothing here refreshes the row, so status 3 appears once the
        // adapter binds that row again.
        bean.user.acceptStatus = 3;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
        // showAddResult receives the numeric API error code as text.
        adapter.showAddResult(String.valueOf(response.body().errorCode), holder);
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<String>> call, Throwable throwable, String error) {
        adapter.showAddResult(error, holder);
    }
}
