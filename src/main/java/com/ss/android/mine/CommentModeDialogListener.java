/*
 * Dialog choice handler that passes the picked item's index to the owner's setCommentMode, then
 * dismisses the dialog.
 */
package com.ss.android.mine;

import android.content.DialogInterface;

class CommentModeDialogListener implements DialogInterface.OnClickListener {
    final BaseSettingActivity owner;

    CommentModeDialogListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.setCommentMode(which);
        dialog.dismiss();
    }
}
