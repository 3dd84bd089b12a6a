/*
 * Tab-select listener for the friend list. Both of its callbacks are empty, so selecting or
 * reselecting a tab runs no extra code here.
 */
package com.ss.android.article.lite.zhenzhen.mine;

class ProfileTabPageListener implements com.flyco.tablayout.listener.OnTabSelectListener {
    final ProfileFriendListActivity activity;

    ProfileTabPageListener(final ProfileFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(final int position) {
    }

    @Override
    public void onTabReselect(final int position) {
    }
}
