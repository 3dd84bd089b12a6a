/*
 * Footer whose load-more action shows the loading state and asks the owning fragment's searcher
 * for the next page.
 */
package com.ss.android.publish.location;

import android.view.View;

import com.ss.android.newmedia.transition.FooterViewHolder;

class LocationFooterController extends FooterViewHolder {
    final BasePoiFragment basePoiFragment;

    LocationFooterController(BasePoiFragment basePoiFragment, View view) {
        super(view);
        this.basePoiFragment = basePoiFragment;
    }

    @Override
    protected void onLoadMore() {
        basePoiFragment.footerController.showLoading();
        basePoiFragment.poiSearcher.loadNextPage();
    }
}
