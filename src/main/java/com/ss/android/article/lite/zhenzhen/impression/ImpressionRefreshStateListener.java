/*
 * Reacts to the refresh layout's drag and state callbacks for the impression feed. Five of the
 * movement overloads ask the presenter to resync video positions with false, while several others
 * are left empty. The five-argument a taking an e also shows or hides the refresh header around a
 * 30 dp offset, and a state change into None calls the fragment's onLoadMoreDelay(1).
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.ss.android.article.lite.zhenzhen.impression.tab.ImpressionTab;
import com.bytedance.common.utility.DimensionUtils;

class ImpressionRefreshStateListener implements com.scwang.smartrefresh.layout.f.b {
    final ImpressionFragment fragment;

    ImpressionRefreshStateListener(ImpressionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.d header, float percent, int offset, int height, int maxDragHeight) {
        ((ImpressionTab)fragment.getPresenter()).syncVideoPosition(false);
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.d header, int height, int maxDragHeight) {
    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.d header, float percent, int offset, int height, int maxDragHeight) {
        ((ImpressionTab)fragment.getPresenter()).syncVideoPosition(false);
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.d header, boolean success) {
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.e footer, float percent, int offset, int height, int maxDragHeight) {
        // Checks validity first because it reads mRefreshHeader; when the view is invalid the
        // video resync is skipped too.
        if (fragment.isViewValid()) {
            // At density 3, 30 dp is 90 px, so an offset of 100 shows the header while an offset
            // of exactly 90 hides it, since the test is strictly greater.
            if (offset > DimensionUtils.dpToPx(fragment.getContext(), 30.0F)) {
                fragment.mRefreshHeader.setVisibility(View.VISIBLE);
            } else {
                fragment.mRefreshHeader.setVisibility(View.GONE);
            }

            ((ImpressionTab)fragment.getPresenter()).syncVideoPosition(false);
        }
    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.e footer, float percent, int offset, int height, int maxDragHeight) {
        ((ImpressionTab)fragment.getPresenter()).syncVideoPosition(false);
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.e footer, int offset, int height) {
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.e footer, boolean success) {
        ((ImpressionTab) fragment.getPresenter()).syncVideoPosition(false);
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.h refreshLayout) {
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.h refreshLayout, RefreshState oldState, RefreshState newState) {
        if ( !fragment.isViewValid() ) {
            return;
        }

        // Only a transition into None has an effect; every other new state returns without action.
        if ( newState == RefreshState.None ) {
            fragment.onLoadMoreDelay(1L);

        }
    }
}
