package com.ss.android.article.base.feature.feed.activity;

import com.bytedance.common.databinding.PropertyObserver;

/**
 * Copies the provider's last refresh time into the adapter.
 */
class FeedAdapterUpdateCallback implements PropertyObserver {
    final RecentArticleFragment host;

    FeedAdapterUpdateCallback(RecentArticleFragment host){
        this.host = host;
    }

    @Override
    public void onChanged(Object observable, int errorCode) {
        // Skipped once the view is gone or before an adapter exists.
        if (host.isViewValid() && host.mAdapter != null) {
            host.mAdapter
                    .setLastRefreshTime(host.mFeedDataProvider.lastRefreshTime.get());
        }
    }
}
