/*
 * Ties the pull-to-refresh callbacks of FavoriteFragment's list to a reload. Unless a load is
 * already running, a() marks the next answer as a first page and calls queryData; b() does
 * nothing.
 */
package com.ss.android.article.base.feature.favorite;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FavoriteListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final FavoriteFragment owner;

    FavoriteListRefreshListener(FavoriteFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        // Do work to refresh the list here
        if (!owner.mIsLoading) {
            owner.isFirstPage = true;
            owner.queryData();
        }
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {

    }
}
