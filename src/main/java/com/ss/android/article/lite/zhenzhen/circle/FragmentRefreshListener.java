/*
 * Listener the fragment passes to the SmartRefreshLayout for its header, footer and state
 * callbacks. Most overloads that receive header or footer geometry only ask the ImpressionTab
 * presenter to resync the video position. The header overload that takes an offset also shows the
 * header view once the offset passes 30dp. The state overload finishes the refresh after a delay
 * when the new state is None. Several overloads have empty bodies.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.ss.android.article.lite.zhenzhen.impression.tab.ImpressionTab;

class FragmentRefreshListener implements com.scwang.smartrefresh.layout.f.b {

    final CircleFragment fragment;

    FragmentRefreshListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.e header, float percent, int offset, int headerHeight, int extendHeight) {
        // When isViewValid is false, this overload skips both the header visibility change and the
        // video resync, unlike the other header and footer overloads.
        if (fragment.isViewValid()) {
            // Example: on a screen where 30dp is 90px, an offset of 100 shows the header and an
            // offset of 60 hides it.
            if (offset > DimensionUtils.dip2Px(fragment.getContext(), 30.0F)) {
                fragment.mRefreshHeader.setVisibility(View.VISIBLE);
            } else {
                fragment.mRefreshHeader.setVisibility(View.GONE);
            }
            ((ImpressionTab) fragment.getPresenter()).syncVideoPosition(false);
        }
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.d footer, float percent, int offset, int footerHeight, int extendHeight) {
        ((ImpressionTab) fragment.getPresenter()).syncVideoPosition(false);
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.h refreshLayout, RefreshState oldState, RefreshState newState) {
        if (fragment.isViewValid()) {
            // Only a transition into None triggers finishRefreshDelayed(1L). Other states are
            // ignored.
            if (newState == RefreshState.None) {
                fragment.finishRefreshDelayed(1L);
            }
        }
    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.e header, float percent, int offset, int headerHeight, int extendHeight) {
        ((ImpressionTab) fragment.getPresenter()).syncVideoPosition(false);
    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.d footer, float percent, int offset, int footerHeight, int extendHeight) {
        ((ImpressionTab) fragment.getPresenter()).syncVideoPosition(false);
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.e header, boolean success) {
        ((ImpressionTab) fragment.getPresenter()).syncVideoPosition(false);
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.d footer, boolean success) {
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.h refreshLayout) {
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.e header, int headerHeight, int extendHeight) {
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.d footer, int footerHeight, int extendHeight) {
    }

}
