/*
 * Clears the adapter delegate's loading dialog reference when the dialog is cancelled, so the
 * share callback later finds null and skips its own cancel step.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.DialogInterface;

class ShareDialogCancelListener implements DialogInterface.OnCancelListener {
    final ShareClickHandler owner;

    ShareDialogCancelListener(ShareClickHandler shareClickHandler) {
        owner = shareClickHandler;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.delegate.loadingDialog = null;
    }
}
