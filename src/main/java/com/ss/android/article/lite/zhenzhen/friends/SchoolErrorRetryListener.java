/*
 * Tapping the error view calls the fragment's showActionDialog, the same action
 * SchoolEmptyRetryListener runs.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

class SchoolErrorRetryListener implements android.view.View.OnClickListener {
    final FriendsListSchoolFragment fragment;

    SchoolErrorRetryListener(FriendsListSchoolFragment friendsListSchoolFragment) {
        this.fragment = friendsListSchoolFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showActionDialog();
    }
}
