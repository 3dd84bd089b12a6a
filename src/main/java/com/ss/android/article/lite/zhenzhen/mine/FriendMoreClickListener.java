/*
 * On click, logs a click_friend_more event with enter_from set to other_homepage, then opens the
 * profile fragment's more menu.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

class FriendMoreClickListener implements View.OnClickListener {
    final ZZUserProfileActivityFragment fragment;

    FriendMoreClickListener(ZZUserProfileActivityFragment zZUserProfileActivityFragment) {
        this.fragment = zZUserProfileActivityFragment;
    }

    @Override
    public void onClick(View v) {
        com.ss.android.common.event.EventTracker.sendEvent("click_friend_more", new com.bytedance.article.common.utils.JsonBuilder().put("enter_from", "other_homepage").build());
        // The menu is built for the fragment's current userInfo and anchored to the header's more
        // image.
        this.fragment.showMoreMenu(this.fragment.userInfo, this.fragment.mImgHeaderMore);
    }
}
