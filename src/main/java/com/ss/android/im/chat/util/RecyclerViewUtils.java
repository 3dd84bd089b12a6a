/*
 * Static helpers that inspect and scroll a chat RecyclerView. isBottomVisible reports whether the
 * list rests at its last item. The post* methods defer their scroll with
 * ViewCompat.postOnAnimation, so it runs on the next animation frame and reads adapter and layout
 * state at that moment rather than when called. postScrollToPosition uses the offset-aware scroll
 * of CustomLinearLayoutManager when that manager is installed and falls back to plain RecyclerView
 * scrolling otherwise. None of the methods keep state, and a null RecyclerView makes each of them
 * a no-op or false.
 */
package com.ss.android.im.chat.util;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ss.android.im.view.CustomLinearLayoutManager;

public class RecyclerViewUtils {
    public static boolean isBottomVisible(RecyclerView recyclerView, int bottomPosition) {
        boolean isBottomVisible = false;
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            int childCount = layoutManager.getChildCount();
            int scrollState = recyclerView.getScrollState();
            // True only with at least one child, an idle scroll state and the last visible index
            // at or past bottomPosition - 1; for bottomPosition 10, a last visible index of 9
            // counts. A fling or drag in progress gives false even at the bottom.
            isBottomVisible = childCount > 0 && lastVisiblePosition >= bottomPosition - 1 && scrollState == RecyclerView.SCROLL_STATE_IDLE;
        }
        return isBottomVisible;
    }

    public static void postScrollToBottom(final RecyclerView view, final boolean needAnimate) {
        if (view == null) {
            return;
        }
        ViewCompat.postOnAnimation(view, new Runnable() {
            @Override
            public void run() {
                // Item count is read inside the runnable, so items added after the post are
                // included; an empty or missing adapter skips the scroll.
                if (view.getAdapter() != null && view.getAdapter().getItemCount() > 0) {
                    int bottomPosition = view.getAdapter().getItemCount() - 1;
                    if (needAnimate) {
                        view.smoothScrollToPosition(bottomPosition);
                    } else {
                        view.scrollToPosition(bottomPosition);
                    }
                }
            }
        });
    }

    public static void postScrollToPosition(final RecyclerView recyclerView, final int position,
                                            final boolean needAnimation, final int extraDelta) {
        if (recyclerView == null) {
            return;
        }
        ViewCompat.postOnAnimation(recyclerView, new Runnable() {
            @Override
            public void run() {
                if (recyclerView.getLayoutManager() instanceof CustomLinearLayoutManager) {
                    CustomLinearLayoutManager layoutManager = (CustomLinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                    int firstFullVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastFullVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();

                    // An item already fully on screen is left where it is, so no offset is applied
                    // to it.
                    if (position >= firstFullVisiblePosition && position <= lastFullVisiblePosition) {
                        return;
                    }

                    // Smooth scrolling is kept for near targets only: with visible items 20 to 30,
                    // positions 16 to 34 animate, and anything further jumps directly even when
                    // animation was requested.
                    if (needAnimation && position > firstVisiblePosition - 5 && position < lastVisiblePosition + 5) {
                        layoutManager.smoothScrollToPositionWithOffset(recyclerView, position, extraDelta);
                        return;
                    }
                    layoutManager.scrollToPositionWithOffset(position, extraDelta);

                } else {
                    if (needAnimation) {
                        recyclerView.smoothScrollToPosition(position);
                    } else {
                        recyclerView.scrollToPosition(position);
                    }
                }
            }
        });
    }

    /**
     * 滚回原来位置
     */
    public static void scrollToCurrentLocation(RecyclerView recyclerView, boolean isAnimate) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (adapter == null) {
            return;
        }
        // Only linear layout managers are handled; any other manager leaves the list unchanged.
        if (layoutManager instanceof LinearLayoutManager) {
            int lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            if (isAnimate) {
                recyclerView.smoothScrollToPosition(lastVisiblePosition);
            } else {
                recyclerView.scrollToPosition(lastVisiblePosition);
            }
        }
    }
}
