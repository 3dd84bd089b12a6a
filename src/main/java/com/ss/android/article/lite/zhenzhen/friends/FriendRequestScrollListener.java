/*
 * Scroll listener that asks FriendRequestActivity to load more requests; onScroll does nothing,
 * and all work happens when scrolling settles.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.widget.AbsListView;

class FriendRequestScrollListener implements AbsListView.OnScrollListener {
    final FriendRequestActivity activity;

    FriendRequestScrollListener(FriendRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // More requests are loaded once scrolling stops with the last row visible.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.mListView.getLastVisiblePosition() == activity.mListView.getCount()-1) {
            // For example, with 20 rows this fires once scrolling stops while the last visible
            // position is 19.
            activity.loadMore();
        }
    }
}
