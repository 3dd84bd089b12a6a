/*
 * Drives paging and video checks from the feed's scroll events. When scrolling settles, it asks
 * the presenter to load more if the end of the list is in view and the fragment's pendingFirstLoad
 * flag is set, then checks for offscreen video. Each scroll step also resyncs video positions.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.impression.tab.ImpressionTab;

class ImpressionScrollListener extends RecyclerView.OnScrollListener {
    final ImpressionFragment fragment;

    ImpressionScrollListener(ImpressionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Skipped while the fragment is finishing, so no paging starts during teardown.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !fragment.isFinishing()) {
            int visibleItemCount = fragment.layoutManager.getChildCount();
            int totalItemCount = fragment.layoutManager.getItemCount();
            // Example: with 20 items and 5 children, a first visible position of 15 gives 5 + 15 =
            // 20 >= 20, so the end is reached; a first visible position of 14 gives 19 and nothing
            // is loaded.
            int pastVisiblesItems = fragment.layoutManager.findFirstVisibleItemPosition();

            //总的item数减去有多少个child就算出来的。第一个item的id就算出来了，第一个item的id必须大于、等于这个值;
            //第一个Item在Adapter里面的position，必须大于等于这个position
            //所以用>=
            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && fragment.pendingFirstLoad) {
                ((ImpressionTab) fragment.getPresenter()).loadMore();
            }

            ((ImpressionTab) fragment.getPresenter()).checkVideoOffscreen();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.getActivity() != null) {
            if (fragment.mRecycleView.getChildCount() > 0 && fragment.mFullscreenMask != null && fragment.layoutManager.findFirstVisibleItemPosition() == 0) {
                Rect checkRect = new Rect();
                View child = fragment.mRecycleView.getChildAt(0);
                child.getGlobalVisibleRect(checkRect);
                float percentage = (float) checkRect.top / (float) (fragment.statusBarHeight + fragment.topOffset);
            }
        }
        ((ImpressionTab) fragment.getPresenter()).syncVideoPosition(false);
    }
}
