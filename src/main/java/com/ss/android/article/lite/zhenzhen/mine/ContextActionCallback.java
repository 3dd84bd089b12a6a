/*
 * Handles item picks in the custom popup menu shown by the profile fragment.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import com.ss.android.article.lite.zhenzhen.friends.CustomPopupMenu;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class ContextActionCallback implements CustomPopupMenu.ItemClickCallback {
    final ZZUserProfileActivityFragment fragment;

    ContextActionCallback(ZZUserProfileActivityFragment zZUserProfileActivityFragment) {
        this.fragment = zZUserProfileActivityFragment;
    }

    @Override
    public void onItemClick(int position) {
        // Only the item at index 0 opens the notice list, through AppNavigator in the fragment's
        // context. Any other index is ignored.
        if (position == 0) {
            AppNavigator.getInstance().openNoticeList(this.fragment.getContext());
        }
    }
}
