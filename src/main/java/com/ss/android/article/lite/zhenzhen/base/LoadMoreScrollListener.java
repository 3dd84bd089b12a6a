/*
 * Triggers the next page load when scrolling stops at the end of the owner's list.
 */
package com.ss.android.article.lite.zhenzhen.base;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final LoadMoreListActivity owner;

    LoadMoreScrollListener(LoadMoreListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: with 20 rows, last visible position 19 satisfies 19 >= 19, so an idle stop
        // there loads more while hasMore is above 0.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                owner.listView.getLastVisiblePosition() >= owner.listView.getCount() - 1
                && owner.hasMore > 0) {
            owner.loadNextPage();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }
}
