/*
 * Scroll listener that asks the fragment's searcher for the next page once the end of the list is
 * reached, or shows "no more" when no pages remain.
 */
package com.ss.android.publish.location;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final BasePoiFragment fragment;

    LoadMoreScrollListener(BasePoiFragment basePoiFragment) {
        this.fragment = basePoiFragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The end counts every row the list holds, headers and footer included, e.g. first visible
        // 12 plus 8 visible equals 20 total; the page is requested only when rows exist, no search
        // is running and more pages remain.
        if ((visibleItemCount + firstVisibleItem) == totalItemCount && fragment.adapter.getCount() > 0
                && !fragment.poiSearcher.isSearching() && fragment.poiSearcher.hasMorePages()) {
            fragment.poiSearcher.loadNextPage();
            fragment.footerController.showLoading();
        } else if (fragment.adapter.getCount() > 0 && !fragment.poiSearcher.hasMorePages()) {
            fragment.showNoMore();
        }
    }
}
