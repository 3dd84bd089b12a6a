/*
 * Click listener that records a click_friend_more event tagged other_homepage through
 * EventTracker, then shows the profile fragment's more menu.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

class FriendMoreOnClickListener implements View.OnClickListener {
    final ZZUserProfileActivityFragment fragment;

    FriendMoreOnClickListener(ZZUserProfileActivityFragment zZUserProfileActivityFragment) {
        this.fragment = zZUserProfileActivityFragment;
    }

    @Override
    public void onClick(View v) {
        com.ss.android.common.event.EventTracker.sendEvent("click_friend_more", new com.bytedance.article.common.utils.JsonBuilder().put("enter_from", "other_homepage").build());
        // The menu uses the fragment's userInfo and is anchored to mImgHeaderMore.
        this.fragment.showMoreMenu(this.fragment.userInfo, this.fragment.mImgHeaderMore);
    }
}
