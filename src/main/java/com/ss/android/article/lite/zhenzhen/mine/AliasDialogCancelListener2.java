/*
 * Clears the fragment's loading-dialog field on cancel, so the next alias confirmation creates a
 * fresh one and a pending alias reply skips its success work.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.DialogInterface;

class AliasDialogCancelListener2 implements DialogInterface.OnCancelListener {
 final ZZUserProfileAliasDialogListener listener;

    AliasDialogCancelListener2(ZZUserProfileAliasDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.listener.fragment.loadingDialog =null;
    }
}
