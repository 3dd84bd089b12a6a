/*
 * Property observer that runs on each change notification; its errorCode argument is ignored.
 */
package com.ss.android.article.base.feature.feed.activity;

import com.bytedance.common.databinding.PropertyObserver;

/**
 * Copies the provider's concern id into the adapter.
 */
class FeedAdapterUpdateCallback implements PropertyObserver {
    final RecentArticleFragment host;

    FeedAdapterUpdateCallback(RecentArticleFragment host){
        this.host = host;
    }

    @Override
    public void onChanged(Object observable, int errorCode) {
        // Skipped when the view is gone or the adapter is not yet created, so a notification
        // arriving in either state has no effect.
        if (host.isViewValid() && host.mAdapter != null) {
            host.mAdapter
                    .setConcernId(host.mFeedDataProvider.concernId.get());
        }
    }
}
