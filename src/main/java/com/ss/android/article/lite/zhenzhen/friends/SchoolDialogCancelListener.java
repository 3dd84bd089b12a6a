/*
 * When the user cancels the loading dialog, clears the fragment's reference to it, so the null
 * checks in SchoolUserListCallback then skip dismissing it.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.DialogInterface;

class SchoolDialogCancelListener implements DialogInterface.OnCancelListener {
    final FriendsListSchoolFragment fragment;

    SchoolDialogCancelListener(FriendsListSchoolFragment friendsListSchoolFragment) {
        this.fragment = friendsListSchoolFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.fragment.loadingDialog = null;
    }
}
