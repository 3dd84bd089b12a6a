/*
 * A scroll listener for the friends list that measures the on-screen top of the first row while
 * the list is at its first item.
 */
package com.ss.android.article.lite.zhenzhen;

import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;

class FriendsScrollListener implements AbsListView.OnScrollListener {

    final FriendsListFragment fragment;

    FriendsScrollListener(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // All three checks must pass: the fragment is attached, the list has laid-out children,
        // and the mask view exists.
        if (fragment.getActivity() != null && view.getChildCount() > 0 && fragment.mFullscreenMask != null) {
            if (firstVisibleItem == 0) {
                View firstItem = view.getChildAt(0);
                Rect rect = new Rect();
                firstItem.getGlobalVisibleRect(rect);
                // The ratio is the row's top divided by the status bar height plus the scroll
                // offset. Example: a top of 60 over 40 + 80 gives 0.5.
                float alpha = (float) rect.top / (fragment.statusBarHeight + fragment.scrollOffset);
            }
        }
    }
}
