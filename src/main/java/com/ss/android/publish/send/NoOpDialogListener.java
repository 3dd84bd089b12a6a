/*
 * Dialog button listener that does nothing, so pressing the button runs no code of its own; the
 * stored fragment is never read.
 */
package com.ss.android.publish.send;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {

    final PublishPostFragment fragment;

    NoOpDialogListener(PublishPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // no op
    }
}
