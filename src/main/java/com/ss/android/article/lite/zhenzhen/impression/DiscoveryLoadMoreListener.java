/*
 * Handles the refresh layout's load-more gesture on the discovery list by logging a load_more
 * refresh event, showing the footer and calling the layout with 10000.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.common.event.EventTracker;
import com.scwang.smartrefresh.layout.f.a;

class DiscoveryLoadMoreListener implements a {
    final DiscoveryFragment fragment;

    DiscoveryLoadMoreListener(DiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        // Skipped once the fragment's view is gone, so no views are touched after teardown.
        if (fragment.isViewValid()) {
            EventTracker.onEventWithParams("category_refresh", new JsonBuilder()
                .put("refresh_type", "load_more")
                .put("category_name", "discovery")
                .build());
            // The footer shown here is hidden again by DongtaiLoadMoreCallback or by
            // LoadMoreFooterHider.
            fragment.mRefreshFooter.setVisibility(View.VISIBLE);
            fragment.refreshLayout.e(10000);
        }
    }
}
