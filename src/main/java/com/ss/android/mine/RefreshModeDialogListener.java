/*
 * Dialog choice handler that passes the picked item's index to the owner's setRefreshMode, then
 * dismisses the dialog.
 */
package com.ss.android.mine;

import android.content.DialogInterface;

class RefreshModeDialogListener implements DialogInterface.OnClickListener {
    final BaseSettingActivity owner;

    RefreshModeDialogListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.setRefreshMode(which);
        dialog.dismiss();
    }
}
