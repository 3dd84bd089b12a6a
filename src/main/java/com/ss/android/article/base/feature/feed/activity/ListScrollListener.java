/*
 * Over-scroll callback from the pull-to-refresh library that asks the host to load more when the
 * list is pulled past its bottom.
 */
package com.ss.android.article.base.feature.feed.activity;

import com.handmark.pulltorefresh.library.c;

class ListScrollListener implements c {
    final RecentArticleFragment host;

    ListScrollListener(RecentArticleFragment host){
        this.host = host;
    }

    @Override
    public void a(int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                  int maxOverScrollX, int maxOverScrollY, int touchX, int touchY,
                  boolean isScrolledBy) {
        // Requires a positive scrollY, a list scrolled past its first row and non-empty data, so a
        // short or empty list does not trigger loading.
        if (scrollY > 0 && scrollRangeY >= 0 && host.mListView != null && host.mListView.getFirstVisiblePosition() > 0 && !host.getData().isEmpty()) {
            host.onScrollBottom();
        }
    }
}
