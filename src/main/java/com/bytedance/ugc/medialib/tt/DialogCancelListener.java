/*
 * Dialog button listener that cancels whichever dialog fired the click, no matter which button was
 * pressed.
 */
package com.bytedance.ugc.medialib.tt;

import android.content.DialogInterface;

/**
 * 点击后取消对话框
 */
class DialogCancelListener implements DialogInterface.OnClickListener {

    final VideoShootFragment fragment;

    DialogCancelListener(final VideoShootFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // A null dialog is skipped, so the click does nothing instead of throwing.
        if (dialog != null)
            dialog.cancel();
    }
}
