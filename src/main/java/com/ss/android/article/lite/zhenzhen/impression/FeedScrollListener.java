/*
 * Keeps the detail screen's video in step with list scrolling. Every scroll delta asks the
 * activity to sync the video position, and when scrolling comes to rest the activity is asked to
 * release the video if needed.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.v7.widget.RecyclerView;

class FeedScrollListener extends RecyclerView.OnScrollListener {

    final FeedDetailActivity activity;

    FeedScrollListener(FeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state acts; dragging and settling fall through to the default case.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                activity.releaseVideoOnScroll(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.syncVideoPosition(false);
    }
}
