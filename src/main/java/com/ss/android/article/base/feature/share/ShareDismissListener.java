/*
 * Clears the ShareHelper's shown flag whenever the share dialog it is attached to is dismissed, so
 * isShown reports false again.
 */
package com.ss.android.article.base.feature.share;

import android.content.DialogInterface;

class ShareDismissListener implements DialogInterface.OnDismissListener {

    final ShareHelper shareHelper;

    ShareDismissListener(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public void onDismiss(DialogInterface paramDialogInterface) {
        shareHelper.shown = false;
    }
}
