/*
 * Scroll listener for the discovery list. When scrolling settles it requests the next page at the
 * end of the list and releases videos that left the screen. On each scroll step it clears the
 * pending reload flag once the first row sits flush at the top, then resyncs the video position.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

class DiscoveryScrollListener extends RecyclerView.OnScrollListener {
    final DiscoveryFragment fragment;

    DiscoveryScrollListener(DiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        // Acts only when scrolling has stopped, so paging and video release don't run on every
        // frame.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && fragment.isViewValid() && !fragment.isFinishing()) {
            int visibleItemCount = fragment.layoutManager.getChildCount();
            int totalItemCount = fragment.layoutManager.getItemCount();
            // End check: 5 children shown from position 15 of 20 items gives 20 ≥ 20, so the next
            // page is requested.
            if (visibleItemCount + fragment.layoutManager.findFirstVisibleItemPosition() >= totalItemCount) {
                fragment.loadMore();
            }
            fragment.releaseInvisibleVideo(false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean isTop = true;
        // Requires an attached activity, at least one child and the fullscreen mask; otherwise
        // only the sync below runs.
        if (!(fragment.getActivity() == null || fragment.mRecycleView.getChildCount() <= 0 || fragment.mFullscreenMask == null)) {
            if (fragment.layoutManager.findFirstVisibleItemPosition() != 0) {
                isTop = false;
            }
            if (isTop) {
                Rect rect = new Rect();
                fragment.mRecycleView.getChildAt(0).getGlobalVisibleRect(rect);
                // Matches only when the first child's visible top is 0; if the status bar height
                // plus scroll offset is 0, the division gives NaN or infinity and never matches.
                if (Float.compare(0.0f, ((float) rect.top) / ((float) (fragment.statusBarHeight + fragment.scrollOffset))) == 0) {
                    fragment.reloadPending = false;
                }
            }
        }
        // Runs on every scroll step, even when the checks above were skipped.
        fragment.syncVideoPosition(false);
    }
}
