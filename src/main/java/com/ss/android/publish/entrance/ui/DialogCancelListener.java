/*
 * Reports a close through onCloseClicked when the dialog is cancelled, for example by touching
 * outside it, which initViews enables.
 */
package com.ss.android.publish.entrance.ui;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final PublisherDialog dialog;

    DialogCancelListener(PublisherDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog1) {
        dialog.onCloseClicked();
    }
}
