/*
 * Tapping the empty-state view calls the fragment's showActionDialog, the same action
 * SchoolErrorRetryListener runs.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

class SchoolEmptyRetryListener implements android.view.View.OnClickListener {
    final FriendsListSchoolFragment fragment;

    SchoolEmptyRetryListener(FriendsListSchoolFragment friendsListSchoolFragment) {
        this.fragment = friendsListSchoolFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showActionDialog();
    }
}
