/*
 * Fills RecommendFriendsActivity with a fetched recommendation list. A successful reply is stored
 * on the activity, handed to its adapter, and the list is redrawn. API and network errors are
 * ignored and leave the screen as it was.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class RecommendFriendsListCallback extends SingleResponseHandler<Items<RecommendBean>> {
    final RecommendFriendsActivity activity;

    RecommendFriendsListCallback(RecommendFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Items<RecommendBean>>> call, Response<ZhenzhenResponse<Items<RecommendBean>>> response) {
        // Unlike the invite screen's callback there is no null check here, so the adapter receives
        // whatever items value arrived.
        activity.recommendList = response.body().data.items;
        activity.adapter.setItems(activity.recommendList);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Items<RecommendBean>>> call, Response<ZhenzhenResponse<Items<RecommendBean>>> response) {

    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Items<RecommendBean>>> call, Throwable throwable, String error) {

    }

}
