/*
 * When the loading dialog is cancelled, drops the fragment's reference to it, so the permission
 * callbacks find null and skip their dismiss.
 */
package com.ss.android.article.lite.zhenzhen;

import android.content.DialogInterface;

class FriendsCancelListener implements DialogInterface.OnCancelListener {

    final FriendsListFragment fragment;

    FriendsCancelListener(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.loadingDialog = null;
    }
}
