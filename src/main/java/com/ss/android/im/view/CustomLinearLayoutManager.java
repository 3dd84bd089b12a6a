/*
 * Adds a smooth scroll that stops with the target item a fixed number of pixels below the top of
 * the list.
 */
package com.ss.android.im.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/** A LinearLayoutManager that can also scroll smoothly to a position with an offset from the top. */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void smoothScrollToPositionWithOffset(RecyclerView recyclerView, int position, final int offset) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Ignores the snap preference and returns the move that places the item's start
                // offset pixels past the box start. With boxStart 0, offset 100 and viewStart 400,
                // it returns -300.
                return boxStart + offset - viewStart;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
