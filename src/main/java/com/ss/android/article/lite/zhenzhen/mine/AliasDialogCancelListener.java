/*
 * Sets the header's loadingDialog to null when that dialog is cancelled, so the next alias
 * confirmation creates and attaches a fresh one.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.DialogInterface;

class AliasDialogCancelListener implements DialogInterface.OnCancelListener {

    final AliasDialogClickListener parent;

    AliasDialogCancelListener(AliasDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        parent.view.loadingDialog = null;
    }
}
