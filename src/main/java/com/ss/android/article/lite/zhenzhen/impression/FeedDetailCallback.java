/*
 * Receives the response for a single DongtaiBean and hands its data to
 * FeedDetailActivity.showDetail, but only while the activity's views are still valid. API errors
 * and network errors are ignored, so the screen keeps whatever it already shows.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class FeedDetailCallback extends SingleResponseHandler<DongtaiBean> {

    final FeedDetailActivity activity;

    FeedDetailCallback(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<DongtaiBean>> call,
            Response<ZhenzhenResponse<DongtaiBean>> response) {
        // The response can arrive after the screen's views are gone; this check skips showDetail
        // then.
        if (activity.isViewValid()) {
            activity.showDetail(response.body().data);
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<DongtaiBean>> call,
            Response<ZhenzhenResponse<DongtaiBean>> response) {
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<DongtaiBean>> call, Throwable t,
            String msg) {
    }
}
