/*
 * Starts loading the next page when the list is scrolled to its end. The load runs only when the
 * list holds rows besides headers and footers, the network is up, and the owner allows more.
 */
package com.ss.android.article.base.feature.update.activity;

import android.widget.AbsListView;
import android.widget.ListView;

import com.ss.android.common.util.NetworkInfoUtils;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final DetailController owner;

    LoadMoreScrollListener(DetailController owner) {
        this.owner = owner;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // Example: first=10 and visible=5 reach total=15, so 15 >= 15 triggers the check.
        if (firstVisibleItem + visibleItemCount >= totalItemCount) {
            if (view instanceof ListView) {
                int headerCount = ((ListView) view).getHeaderViewsCount();
                int footerCount = ((ListView) view).getFooterViewsCount();
                // A ListView holding only headers and footers, such as 1 of each with total 2, has
                // no content and never triggers a load.
                if (totalItemCount <= headerCount + footerCount) {
                    return;
                }
            }
            if (NetworkInfoUtils.isNetworkAvailable(view.getContext()) && owner.canLoadMore) {
                owner.loadData(false);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

}
