/*
 * Sets the footer state while the fragment is loading: hidden during a pull refresh or while there
 * is no data yet, otherwise a loading indicator whose text follows the feed load-more setting.
 */
package com.ss.android.article.base.feature.feed.activity;

import com.bytedance.common.databinding.PropertyObserver;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.resource.string.StringRes2;

class LoadMoreStatusCallback implements PropertyObserver {
    final RecentArticleFragment host;

    LoadMoreStatusCallback(RecentArticleFragment host){
        this.host = host;
    }

    @Override
    public void onChanged(Object observable, int errorCode) {
        // Nothing changes when not loading; ListDataStatusCallback sets the footer in that state.
        if (host.isViewValid() && host.isLoading()) {
            if (host.mFeedDataProvider.isRefreshing.get() || host.getData().isEmpty()) {
                host.mFooter.hide();
            } else {
                host.mFooter.showLoading();
                // The new-data text is used when the setting is on, the load-more text otherwise.
                if (AppContext.getInstance().getAppSettings().isFeedLoadMoreNewData()) {
                    host.mFooter.setLoadingText(StringRes2.loadingNewData);
                } else {
                    host.mFooter.setLoadingText(StringRes2.loadingMore);
                }
            }
        }
    }
}
