/*
 * Scroll listener for the profile list. It loads the next page when scrolling stops near the end,
 * and it drives the fragment's video handling.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.v7.widget.RecyclerView;

class ScrollLoadListener extends RecyclerView.OnScrollListener {
    final ZZUserProfileActivityFragment fragment;

    ScrollLoadListener(ZZUserProfileActivityFragment zZUserProfileActivityFragment) {
        this.fragment = zZUserProfileActivityFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView v, int newState) {
        // Work happens only once scrolling stops, while the fragment is visible and not finishing.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !this.fragment.isFinishing() && this.fragment.userVisible) {
            int childCount = this.fragment.layoutManager.getChildCount();
            int itemCount = this.fragment.layoutManager.getItemCount();
            // Near the end means the first visible position plus the visible child count reaches
            // the item count, for example 17 + 3 >= 20.
            if (this.fragment.layoutManager.findFirstVisibleItemPosition() + childCount >= itemCount) {
                this.fragment.loadMore();
            }
            // Runs on every idle stop, whether or not a load began.
            this.fragment.releaseInvisibleVideo(false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Video position is resynced on every scroll step, not only when idle.
        this.fragment.syncVideoPosition(false);
    }
}
