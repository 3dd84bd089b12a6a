/*
 * Updates the list footer after list data changes: a load-more hint while more data can be
 * fetched, or a no-more-content message when none remains.
 */
package com.ss.android.article.base.feature.feed.activity;

import com.bytedance.common.databinding.PropertyObserver;
import com.ss.android.resource.string.StringRes2;

class ListDataStatusCallback implements PropertyObserver {
    final RecentArticleFragment host;
    /**
     * Adapter count seen at the end of the previous notification; it starts at 0.
     */
    int lastCount;

    ListDataStatusCallback(RecentArticleFragment host){
        this.host = host;
    }

    @Override
    public void onChanged(Object observable, int errorCode) {
        if (host.isViewValid() && !host.isLoading() && !host.mFeedDataProvider.items
                .isEmpty()) {
            if (host.getListData().hasMore || host.getListData().hasMoreToRefresh) {
                // Because lastCount must be non-zero, the hint stays off on the first fill after
                // an empty adapter.
                if (host.mFooter != null && host.mAdapter.getCount() > 0 && lastCount != 0) {
                    host.mFooter.showLoadMoreHint();
                }
            } else {
                // The no-more message also needs mWendaReferType other than -1 and an active
                // network.
                if (host.mFooter != null && host.mWendaReferType != -1 && host.mNetworkMonitor.isNetworkOn()) {
                    host.mFooter.showMessage(StringRes2.noMoreContent);
                }
            }
        }
        if (host.mAdapter != null) {
            lastCount = host.mAdapter.getCount();
        }
    }
}
