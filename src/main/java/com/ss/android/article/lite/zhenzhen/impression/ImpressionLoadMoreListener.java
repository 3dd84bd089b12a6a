/*
 * On a load-more request from the refresh layout, asks the presenter for the next page, shows the
 * footer, and then calls the fragment's onRefreshDelay with 10000; it does nothing once the view
 * is invalid.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.scwang.smartrefresh.layout.f.a;
import com.ss.android.article.lite.zhenzhen.impression.tab.ImpressionTab;

class ImpressionLoadMoreListener implements a {
    final ImpressionFragment fragment;

    ImpressionLoadMoreListener(ImpressionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        if (fragment.isViewValid()) {
            ((ImpressionTab) fragment.getPresenter()).loadMore();
            fragment.mRefreshFooter.setVisibility(View.VISIBLE);
            fragment.onRefreshDelay(10000L);
        }
    }
}
