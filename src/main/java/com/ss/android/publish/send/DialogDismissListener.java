/*
 * Finishes the host TTDialogHolderActivity whenever the dialog it listens to is dismissed,
 * whichever way the dismissal happened.
 */
package com.ss.android.publish.send;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final TTDialogHolderActivity activity;

    DialogDismissListener(TTDialogHolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
