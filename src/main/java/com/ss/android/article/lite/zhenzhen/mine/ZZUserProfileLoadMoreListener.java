/*
 * Load-more callback for the profile list. It does nothing once the fragment's view is invalid.
 * Otherwise it logs a category_refresh event with refresh_type "load_more" for category "profile".
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.f.a;
import com.ss.android.common.event.EventTracker;
import com.bytedance.article.common.utils.JsonBuilder;

class ZZUserProfileLoadMoreListener implements a {
    final ZZUserProfileActivityFragment fragment;

    ZZUserProfileLoadMoreListener(ZZUserProfileActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(h refreshLayout) {
        if (!fragment.isViewValid()) {
            return;
        }
        EventTracker.onEvent("category_refresh",
                new JsonBuilder().put("refresh_type", "load_more")
                        .put("category_name", "profile")
                        .build());
        // With no more pages the layout's e is called with 1. Otherwise the footer is made visible
        // first and e is called with 10000.
        if (!fragment.paginator.hasMore()) {
            fragment.refreshLayout.e(1);
        } else {
            fragment.mRefreshFooter.setVisibility(View.VISIBLE);
            fragment.refreshLayout.e(10000);
        }
    }
}
