/*
 * Refresh button handler: starts a list refresh, marks the source as 6, scrolls to the top, marks
 * the tip start and shows the pull-to-refresh indicator.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final RecentArticleFragment host;

    RefreshClickListener(RecentArticleFragment host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.refreshList(-1, true);
        // Set before setRefreshing, so if the pull callback runs it sees 6 and skips its pull
        // logging.
        host.mRefreshFrom = 6;
        host.mListView.setSelection(0);
        if (host.mFeedDataProvider != null){
            host.mFeedDataProvider.markTipStart();
        }
        host.mPullRefreshList.setRefreshing();
    }
}
