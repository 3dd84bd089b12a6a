/*
 * Loads the recommendation list into the activity's adapter. On success with a non-null item list,
 * it replaces the adapter's contents; a null list leaves the current items as they are, and API or
 * network errors do nothing.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class RecommendLoadCallback extends SingleResponseHandler<Items<RecommendBean>> {
    final FeedMoreRecommendActivity activity;

    RecommendLoadCallback(FeedMoreRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Items<RecommendBean>>> call,
                          com.bytedance.retrofit2.Response<ZhenzhenResponse<Items<RecommendBean>>> response) {
        // A response arriving after the activity's view is gone is dropped.
        if (!activity.isViewValid()) {
            return;
        }

        if (response.body().data.items != null) {
            // Clearing before adding replaces the contents rather than appending, so a repeated
            // load does not duplicate entries.
            activity.adapter.clearItems();
            activity.adapter.addItems(response.body().data.items);
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Items<RecommendBean>>> call,
                           com.bytedance.retrofit2.Response<ZhenzhenResponse<Items<RecommendBean>>> response) {
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Items<RecommendBean>>> call,
                               Throwable throwable, String message) {

    }
}
