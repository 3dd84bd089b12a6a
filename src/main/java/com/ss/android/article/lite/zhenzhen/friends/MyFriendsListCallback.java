/*
 * Receives a recommendation list for MyFriendActivity and appends it to the given
 * InviteFriendsAdapter. The activity's loading dialog is closed on success and on either kind of
 * error.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class MyFriendsListCallback extends SingleResponseHandler<Items<RecommendBean>> {
    final MyFriendActivity activity;
    final InviteFriendsAdapter adapter;

    MyFriendsListCallback(MyFriendActivity activity, InviteFriendsAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Items<RecommendBean>>> call, Response<ZhenzhenResponse<Items<RecommendBean>>> response) {
        // On success the dialog is dismissed only when the view is still valid and items are
        // present; a success with null items leaves it showing.
        if (activity.isViewValid() && response.body().data.items != null) {
            adapter.addItems(response.body().data.items);
            activity.dismissLoadingDialog();
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Items<RecommendBean>>> call, Response<ZhenzhenResponse<Items<RecommendBean>>> response) {
        // The error paths dismiss the dialog without checking isViewValid.
        activity.dismissLoadingDialog();
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Items<RecommendBean>>> call, Throwable throwable, String error) {
        activity.dismissLoadingDialog();
    }


}
