/*
 * Handles the first-page load of impression history. Errors switch the status layout to an error
 * view; a success replaces the whole list, shows either the list or the empty view, and records
 * hasMore and lastCursor for paging. ImpressionHistoryMoreCallback continues from the lastCursor
 * set here, and ImpressionHistoryErrorButtonListener chooses back or reload from the button label
 * set below. Every handler returns early once the activity's view is no longer valid.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.base.statusview.Status;
import com.ss.android.article.lite.zhenzhen.data.ImpressionHistory;
import com.ss.android.article.lite.zhenzhen.data.LoadMoreList;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.im.R;

import java.util.List;

class ImpressionHistoryLoadCallback extends SingleResponseHandler<LoadMoreList<ImpressionHistory>> {
    final ImpressionHistoryActivity activity;
    ImpressionHistoryLoadCallback(ImpressionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<LoadMoreList<ImpressionHistory>>> call, Response<ZhenzhenResponse<LoadMoreList<ImpressionHistory>>> response) {
        if (!activity.isViewValid()) {
            return;
        }

        // API errors show the server's errTips with the back label, so the retry button then
        // leaves the screen instead of reloading.
        activity.mStatusLayout.setErrorTitle(response.body().errTips);
        activity.mStatusLayout.setErrorViewIcon(R.drawable.error_server_gray);
        activity.mStatusLayout.setErrorButton(R.string.error_btn_text_back);
        activity.mStatusLayout.setStatus(Status.ERROR);
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<LoadMoreList<ImpressionHistory>>> call, Throwable t, String msg) {
        if (!activity.isViewValid()) {
            return;
        }

        // Network errors show the supplied message with the ordinary retry label, which makes the
        // retry button call loadFirstPage.
        activity.mStatusLayout.setErrorTitle(msg);
        activity.mStatusLayout.setErrorViewIcon(R.drawable.error_net_gray);
        activity.mStatusLayout.setErrorButton(R.string.error_btn_text);
        activity.mStatusLayout.setStatus(Status.ERROR);
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<LoadMoreList<ImpressionHistory>>> call, Response<ZhenzhenResponse<LoadMoreList<ImpressionHistory>>> response) {
        if (!activity.isViewValid()) {
            return;
        }
        activity.mStatusLayout.setStatus(Status.NORMAL);

        List<ImpressionHistory> items = response.body().data.items;

        // An empty page clears any previous rows and swaps in the empty view; hasMore and
        // lastCursor keep their old values.
        if (items == null || items.size() == 0) {
            //后台返回为空
            activity.historyList.clear();
            activity.adapter.notifyDataSetChanged();

            activity.mEmptyView.setVisibility(View.VISIBLE);
            activity.mListView.setVisibility(View.GONE);
            return;
        }

        activity.mEmptyView.setVisibility(View.GONE);
        activity.mListView.setVisibility(View.VISIBLE);

        activity.hasMore = response.body().data.has_more;

        //清空当前列表
        activity.historyList.clear();

        if (items.size() > 0) {
            // The last item's cursor becomes the paging position; e.g. items with cursors 30, 20,
            // 10 leave lastCursor at 10.
            activity.lastCursor = items.get(items.size() - 1).cursor;
        }

        activity.historyList.addAll(items);

        activity.adapter.notifyDataSetChanged();
    }
}
