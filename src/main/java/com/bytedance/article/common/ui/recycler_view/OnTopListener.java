/*
 * Scroll listener that calls onTop when a RecyclerView comes to rest with its first item visible.
 * The constructor classifies the view's layout manager once. onScrolled uses that kind to record
 * the lowest first visible adapter position. onScrollStateChanged checks it when scrolling turns
 * idle and calls onTopAction, which forwards to onTop from OnTopCallback. The recycler view must
 * already have its layout manager set when this listener is built.
 */
package com.bytedance.article.common.ui.recycler_view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public abstract class OnTopListener extends RecyclerView.OnScrollListener implements OnTopCallback {

    private static final String TAG = "OnTopListener";
    private static final int LAYOUT_MANAGER_TYPE_LINEAR = 1;
    private static final int LAYOUT_MANAGER_TYPE_GRID = 2;
    private static final int LAYOUT_MANAGER_TYPE_STAGGERED_GRID = 3;

    /**
     * Kind of layout manager, one of the LAYOUT_MANAGER_TYPE constants; while it is 0, onScrolled
     * records nothing.
     */
    protected int layoutManagerType = 0;
    private int firstVisibleItemPosition;
    private int currentScrollState = RecyclerView.SCROLL_STATE_IDLE;
    /**
     * Per-span buffer for staggered grids, allocated on first use with the span count at that
     * moment and reused after.
     */
    private int[] firstPositions;

    private OnTopListener() {
    }

    /**
     * Throws a RuntimeException if the layout manager is none of the three supported kinds,
     * including when no layout manager is set.
     */
    public OnTopListener(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManagerType == 0) {
            if(layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE_LINEAR;
            } else if(layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE_GRID;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE_STAGGERED_GRID;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }
    }

    /**
     * Returns the smallest entry, the topmost first visible position across all spans; for example
     * {4, 0, 2} gives 0. The array must hold at least one element.
     */
    private int findMin(int[] firstPositions) {
        int min = firstPositions[0];
        for(int value : firstPositions) {
            if(value < min) {
                min = value;
            }
        }
        return min;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
        currentScrollState = newState;
        // firstVisibleItemPosition starts at 0 and changes only in onScrolled, so an idle state
        // with children before any scroll also counts as the top.
        if (visibleItemCount > 0
                && currentScrollState == RecyclerView.SCROLL_STATE_IDLE
                && firstVisibleItemPosition == 0) {
            onTopAction();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        switch (layoutManagerType) {
            case LAYOUT_MANAGER_TYPE_LINEAR:
                firstVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                        .findFirstVisibleItemPosition();
                break;
            case LAYOUT_MANAGER_TYPE_GRID:
                firstVisibleItemPosition = ((GridLayoutManager) layoutManager)
                        .findFirstVisibleItemPosition();
                break;
            case LAYOUT_MANAGER_TYPE_STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager
                        = (StaggeredGridLayoutManager) layoutManager;
                if(firstPositions == null) {
                    firstPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                // Fills one first visible position per span into the reused buffer.
                staggeredGridLayoutManager.findFirstVisibleItemPositions(firstPositions);
                firstVisibleItemPosition = findMin(firstPositions);
                break;
            default:
                break;
        }
    }

    /**
     * Public step between the idle check and onTop; a subclass can override it to change what
     * reaching the top does.
     */
    public void onTopAction() {
        onTop();
    }

}
