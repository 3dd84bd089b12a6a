/*
 * Loads the recommendation list for InviteFriendsActivity: a successful reply is stored on the
 * activity and pushed into its adapter, while API and network errors are ignored and leave the
 * current list as it is.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class InviteRecommendCallback extends SingleResponseHandler<Items<RecommendBean>> {
    final InviteFriendsActivity activity;

    InviteRecommendCallback(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Items<RecommendBean>>> call, Response<ZhenzhenResponse<Items<RecommendBean>>> response) {
        // The field is overwritten even when the reply carries no items, so a null replaces any
        // earlier list; the adapter is refreshed only for a non-null list.
        activity.recommendList = response.body().data.items;
        if(activity.recommendList!=null) {
            activity.adapter.setItems(activity.recommendList);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Items<RecommendBean>>> call, Response<ZhenzhenResponse<Items<RecommendBean>>> response) {

    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Items<RecommendBean>>> call, Throwable throwable, String error) {

    }

}
