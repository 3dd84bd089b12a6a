/*
 * Reacts to loading state changes: it refreshes the host's loading display and hides the no-data
 * and no-net views while loading. When loading stops it ends the pull refresh animation.
 */
package com.ss.android.article.base.feature.feed.activity;

import com.bytedance.common.databinding.PropertyObserver;

class LoadingStatusCallback implements PropertyObserver {
    final RecentArticleFragment host;

    LoadingStatusCallback(RecentArticleFragment host){
        this.host = host;
    }

    @Override
    public void onChanged(Object observable, int errorCode) {
        if (host.isViewValid()) {
            host.updateLoadingStatus();
            if (host.isLoading()) {
                host.hideNoDataView();
                host.hideNoNetView();
            } else {
                host.mPullRefreshList.onRefreshComplete();
                // The no-net view appears only when the list is still empty and the network is
                // off.
                if(host.getData().isEmpty() && !host.mNetworkMonitor.isNetworkOn()){
                    host.showNoNetView();
                }
            }
        }
    }
}
