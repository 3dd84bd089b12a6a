/*
 * Calls the history activity's loadMore when the list comes to rest with its last row visible.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.widget.AbsListView;

class ImpressionHistoryScrollListener implements AbsListView.OnScrollListener {

    final ImpressionHistoryActivity activity;

    ImpressionHistoryScrollListener(ImpressionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checked only when scrolling settles, so one drag or fling calls loadMore once; e.g. with
        // 20 rows it fires when position 19 is the last visible one.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && activity.mListView
                .getLastVisiblePosition() == activity.mListView
                .getCount() - 1) {

            //滚动到底部加载更多
            activity.loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }
}
