package com.ss.android.article.lite.zhenzhen.friends;

import android.content.DialogInterface;

/**
 * Clears the fragment's dialog when the user cancels it; the next upload request makes a new one.
 */
class DialogCancelListener implements DialogInterface.OnCancelListener {
    final FriendsListRecommendFragment fragment;

    DialogCancelListener(FriendsListRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        fragment.loadingDialog = null;
    }
}
