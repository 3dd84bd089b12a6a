/*
 * Appends a further page of impression history to the activity's list and moves lastCursor to that
 * page's last item. The error handlers only check view validity and do nothing else, so a failed
 * page leaves the list, cursor and hasMore as they were.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ImpressionHistory;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.util.List;

class ImpressionHistoryMoreCallback extends SingleResponseHandler<LoadMoreList<ImpressionHistory>> {

    final ImpressionHistoryActivity activity;

    ImpressionHistoryMoreCallback(ImpressionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<LoadMoreList<ImpressionHistory>>> call, Response<ZhenzhenResponse<LoadMoreList<ImpressionHistory>>> response) {
        if (!activity.isViewValid()) {
            return;
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<LoadMoreList<ImpressionHistory>>> call, Throwable t, String msg) {
        if (!activity.isViewValid()) {
            return;
        }
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<LoadMoreList<ImpressionHistory>>> call, Response<ZhenzhenResponse<LoadMoreList<ImpressionHistory>>> response) {
        if (!activity.isViewValid()) {
            return;
        }

        // A missing or empty page appends nothing and leaves cursor unchanged, but still updates
        // hasMore.
        activity.hasMore = response.body().data.has_more;
        List<ImpressionHistory> items = response.body().data.items;
        if (items == null) {
            return;
        }

        // e.g. a page with cursors 9, 8, 7 arriving after lastCursor 10 sets lastCursor to 7 and
        // puts the three rows after the existing ones.
        if (items.size() > 0) {
            activity.lastCursor = items.get(items.size() - 1).cursor;
        }

        // Unlike the first-page callback, nothing is cleared here and the empty view is not
        // touched.
        activity.historyList.addAll(items);
        activity.adapter.notifyDataSetChanged();
    }
}
