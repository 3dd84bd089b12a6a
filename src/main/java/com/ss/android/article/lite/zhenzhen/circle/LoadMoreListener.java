/*
 * Listener passed to the refresh layout. While the fragment's view is valid, its a callback asks
 * the presenter for more items, shows the footer view and calls onRefreshDelay with 10 * 1000L.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.impression.tab.ImpressionTab;

class LoadMoreListener implements com.scwang.smartrefresh.layout.f.a {
    final CircleFragment fragment;

    LoadMoreListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        if (fragment.isViewValid()) {
            ((ImpressionTab) fragment.getPresenter()).loadMore();
            fragment.mRefreshFooter.setVisibility(View.VISIBLE);
            fragment.onRefreshDelay(10 * 1000L);
        }
    }

}
