/*
 * Fades the fragment's fullscreen mask in as its scroll view moves down. Alpha is scrollY divided
 * by 220dp in pixels, so a scroll of 110dp gives 0.5 and a scroll of 220dp gives 1.
 */
package com.ss.android.article.lite.zhenzhen;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.lite.zhenzhen.friends.FriendsScrollView;

class NewFriendsScrollListener implements FriendsScrollView.OnFriendsScrollListener {
    final NewFriendsListFragment fragment;

    NewFriendsScrollListener(NewFriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(int newScrollX, int newScrollY, int oldScrollX, int oldScrollY) {
        // Reads scrollY from the view itself rather than from the callback's arguments.
        float alpha = fragment.mScrollView.getScrollY() * 1.0f / DimensionUtils.dip2Px(fragment.context, 220.f);
        fragment.mFullscreenMask.setAlpha(alpha);
    }
}
