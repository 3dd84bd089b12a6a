/*
 * Forwards the pull-to-refresh library's touch callback to the host's refresh ad touch handling.
 */
package com.ss.android.article.base.feature.feed.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshAdTouchListener implements PullToRefreshBase.h {
    final RecentArticleFragment host;

    RefreshAdTouchListener(RecentArticleFragment host) {
        this.host = host;
    }

    @Override
    public void a() {
        host.handleRefreshAdTouchEvent();
    }
}
