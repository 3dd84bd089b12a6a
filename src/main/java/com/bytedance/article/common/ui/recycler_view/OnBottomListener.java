/*
 * Scroll listener that reports when a RecyclerView using a LinearLayoutManager settles with its
 * last item visible. onScrolled records the last visible adapter position on each scroll. When
 * scrolling turns idle, onScrollStateChanged compares that position with the item count, sets
 * isLastItemVisible and calls onBottom, which subclasses supply.
 */
package com.bytedance.article.common.ui.recycler_view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class OnBottomListener extends RecyclerView.OnScrollListener implements OnBottomCallback {

    /**
     * Starts far below any real position, so an idle state before any scroll never matches; with 0
     * items the target index is -1, which also never matches.
     */
    private int lastVisibleItemPosition = -1000;
    private boolean isLastItemVisible = false;

    public boolean isLastItemVisible() {
        return isLastItemVisible;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Example: with 20 items, a bottom is reported only if the recorded position is 19.
            // The position is refreshed only by onScrolled, so a state change without a new scroll
            // reuses the older value.
            if (layoutManager.getChildCount() > 0 && layoutManager.getItemCount() - 1 == lastVisibleItemPosition) {
                isLastItemVisible = true;
                onBottom();
                return;
            }
        }
        // Dragging, settling, or coming to rest away from the end all clear the flag.
        isLastItemVisible = false;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (recyclerView == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("recyclerView is null or is not linearLayout manager");
        }

        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        super.onScrolled(recyclerView, dx, dy);
    }
}
