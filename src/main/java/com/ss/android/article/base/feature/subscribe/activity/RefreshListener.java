package com.ss.android.article.base.feature.subscribe.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * When tryRefresh refuses (no activity or network), onRefreshComplete() is called on the list at
 * once. Otherwise the feed callback handles the state.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SubscribeFragment host;

    RefreshListener(SubscribeFragment host) {
        this.host = host;
    }

    @Override
    public void a(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        if (!this.host.tryRefresh()) {
            this.host.refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void b(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
    }
}
