package com.ss.android.article.base.feature.favorite;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener for the read history list view.
 */
class BaseListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final ReadHistoryFragment owner;

    BaseListRefreshListener(ReadHistoryFragment owner) {
        this.owner = owner;
    }

    /**
     * Ignored while a load is in progress; otherwise firstPage is set before queryData so the
     * query restarts from the first page.
     */
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        // Do work to refresh the list here
        if (!owner.mIsLoading) {
            owner.firstPage = true;
            owner.queryData();
        }
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {

    }
}
