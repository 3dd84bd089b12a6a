/*
 * Scroll listener for the fragment's feed list. When scrolling settles, it asks the presenter for
 * more items if the last item is on screen and auto refresh is on, and it always checks for videos
 * that have gone off screen. On every scroll it fades the title bar in as the first item moves up,
 * and it resyncs the video position.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

import com.ss.android.article.lite.zhenzhen.impression.tab.ImpressionTab;

class FeedScrollListener extends RecyclerView.OnScrollListener {

    final CircleFragment fragment;

    FeedScrollListener(CircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            int lastItemVisible = fragment.mLayoutManager.getChildCount();
            int totalItems = fragment.mLayoutManager.getItemCount();
            // Example: with 6 children attached, first visible position 14 and 20 items, 6 + 14 =
            // 20 >= 20, so loadMore runs. At position 13 the sum is 19 and it does not.
            if(lastItemVisible + fragment.mLayoutManager.findFirstVisibleItemPosition() >= totalItems && fragment.mAutoRefresh){
                ((ImpressionTab) fragment.getPresenter()).loadMore();
            }

            ((ImpressionTab) fragment.getPresenter()).checkVideoOffscreen();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Skipped when the fragment is detached or the list has no children, since getChildAt(0)
        // would then return null.
        if (fragment.getActivity() != null && fragment.mRecycleView.getChildCount() > 0) {
            int postion = fragment.mLayoutManager.findFirstVisibleItemPosition();
            // Only the first two positions drive the fade. Further down, the title stays fully
            // opaque.
            if (postion <= 1) {
                Rect mRect = new Rect();
                fragment.mRecycleView.getChildAt(0).getGlobalVisibleRect(mRect);

                float top = (float) mRect.top;
                // rate is the first child's visible top divided by the title plus status bar
                // height. A top of 0 gives alpha 1, and a top equal to that height gives alpha 0.
                float currTop = fragment.mTitleHeight + fragment.mStatusBarHeight;
                float rate = top / currTop;

                fragment.mLlTitle.setAlpha(1 - rate);
            } else {
                fragment.mLlTitle.setAlpha(1);
            }
        }
        ((ImpressionTab) fragment.getPresenter()).syncVideoPosition(false);
    }
}
