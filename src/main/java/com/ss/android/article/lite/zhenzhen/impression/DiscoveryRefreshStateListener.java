/*
 * Follows the refresh layout's header and footer movement and state changes on the discovery list.
 * Drag and finish callbacks for either end resync the video position with the list. Header
 * visibility follows the pull distance and the return to the idle state. Several callbacks are
 * left empty.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.util.Log;
import android.view.View;

import com.bytedance.common.utility.DimensionUtils;
import com.scwang.smartrefresh.layout.constant.RefreshState;

class DiscoveryRefreshStateListener implements com.scwang.smartrefresh.layout.f.b {
    final DiscoveryFragment fragment;

    DiscoveryRefreshStateListener(DiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.d refreshFooter, float percent, int offset, int footerHeight, int extendHeight) {
        // Footer movement shifts the list content, so the video position is resynced.
        fragment.syncVideoPosition(false);
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.d footer, int i, int d2) {
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.d refreshFooter, boolean success) {
        fragment.syncVideoPosition(false);
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.e refreshHeader, float percent, int offset, int headerHeight, int extendHeight) {
        // Skipped once the view is gone, because the context and header are read below.
        if (fragment.isViewValid()) {
            // The header shows only past a 30dp pull; at density 3 the threshold is 90px, so an
            // 80px offset keeps it gone.
            if (offset > DimensionUtils.dpToPx(fragment.getContext(), 30.0f)) {
                fragment.mRefreshHeader.setVisibility(View.VISIBLE);
            } else {
                fragment.mRefreshHeader.setVisibility(View.GONE);
            }
            fragment.syncVideoPosition(false);
        }
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.e header, int i, int i2) {
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.e refreshHeader, boolean success) {
        fragment.syncVideoPosition(false);
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.h refreshLayout) {
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.h refreshLayout, RefreshState previousState, RefreshState newState) {
        if (fragment.isViewValid()) {
            // Returning to None hides the header, whatever the pull offset set earlier.
            if (newState == RefreshState.None) {
                fragment.mRefreshHeader.setVisibility(View.GONE);
            }
            // Debug log of each new state under the touchtest tag.
            Log.d("touchtest", "newState = " + newState.toString());
        }
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.h refreshLayout) {
    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.d footer, float percent, int offset, int footerHeight, int extendHeight) {
        fragment.syncVideoPosition(false);
    }

    @Override
    public void b(com.scwang.smartrefresh.layout.a.e header, float percent, int offset, int headerHeight, int extendHeight) {
        fragment.syncVideoPosition(false);
    }
}
