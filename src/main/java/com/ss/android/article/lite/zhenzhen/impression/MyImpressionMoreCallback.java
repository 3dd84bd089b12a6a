/*
 * Appends a further page of received impressions to dataList and moves cursor to that page's last
 * item. The error handlers only check view validity and do nothing else, so a failed page leaves
 * dataList, cursor and hasMore untouched.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.util.List;

class MyImpressionMoreCallback extends SingleResponseHandler<LoadMoreList<DongtaiBean>> {

    final MyImpressionActivity activity;

    MyImpressionMoreCallback(MyImpressionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, Response<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> response) {
        if (!activity.isViewValid()) {
            return;
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, Throwable t, String msg) {
        if (!activity.isViewValid()) {
            return;
        }
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> call, Response<ZhenzhenResponse<LoadMoreList<DongtaiBean>>> response) {
        if (!activity.isViewValid()) {
            return;
        }

        // A missing or empty page leaves cursor unchanged but still updates hasMore.
        activity.hasMore = response.body().data.has_more;
        List<DongtaiBean> items = response.body().data.items;
        if (items == null) {
            return;
        }

        // e.g. a page with cursors 29, 28 arriving after cursor 30 sets cursor to 28 and adds both
        // rows after the existing ones.
        if (items.size() > 0) {
            activity.cursor = items.get(items.size() - 1).cursor;
        }

        // Nothing is cleared here, unlike the first-page load, and the empty view is left as it
        // is.
        activity.dataList.addAll(items);
        activity.adapter.notifyDataSetChanged();
    }
}
