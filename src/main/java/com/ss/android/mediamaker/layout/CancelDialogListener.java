/*
 * Negative-button handler for the delete confirmation dialog; its onClick takes no action of its
 * own.
 */
package com.ss.android.mediamaker.layout;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ItemActionClickListener listener;

    CancelDialogListener(ItemActionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
