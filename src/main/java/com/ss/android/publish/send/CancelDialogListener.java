/*
 * Closes the dialog and then finishes the TTDialogHolderActivity that hosts it, doing nothing else
 * on the click.
 */
package com.ss.android.publish.send;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final TTDialogHolderActivity activity;

    CancelDialogListener(TTDialogHolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
