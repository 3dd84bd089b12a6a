/*
 * Clears the fragment's loadingDialog on cancel. UsernameUpdateCallback acts only while that field
 * is non-null, so a response arriving after this point is ignored.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.DialogInterface;

class EditDialogCancelListener implements DialogInterface.OnCancelListener {
    final MyProfileActivityFragment fragment;

    EditDialogCancelListener(final MyProfileActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        this.fragment.loadingDialog = null;
    }
}
