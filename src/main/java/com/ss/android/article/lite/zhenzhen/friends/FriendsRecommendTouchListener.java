/*
 * Checks on each touch whether the recommend list is scrolled to its very top and reports the
 * result to a parent NewFriendsListFragment. The list counts as at the top when the first visible
 * position is 0 and the first child's top is not above the list's top edge.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.MotionEvent;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.NewFriendsListFragment;

class FriendsRecommendTouchListener implements View.OnTouchListener {
    final FriendsListRecommendFragment fragment;

    FriendsRecommendTouchListener(FriendsListRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        // A list with no child has nothing to measure, so nothing is reported.
        if (fragment.mListView.getChildAt(0) != null) {
            int top = fragment.mListView.getChildAt(0).getTop();
            if (fragment.mListView.getFirstVisiblePosition() == 0 && top >= 0) {
                //此条件如果成立说明列表已经处于最顶部
                if (fragment.getParentFragment() instanceof NewFriendsListFragment) {
                    ((NewFriendsListFragment) fragment.getParentFragment()).setListAtTop(true);
                }
            } else {
                if (fragment.getParentFragment() instanceof NewFriendsListFragment) {
                    ((NewFriendsListFragment) fragment.getParentFragment()).setListAtTop(false);
                }
            }
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls normally.
        return false;
    }
}
