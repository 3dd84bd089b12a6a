/*
 * Dialog choice handler that passes the picked item's index to the owner's setBandwidthMode, then
 * dismisses the dialog.
 */
package com.ss.android.mine;

import android.content.DialogInterface;

class BandwidthDialogListener implements DialogInterface.OnClickListener {
    final BaseSettingActivity owner;

    BandwidthDialogListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.setBandwidthMode(which);
        dialog.dismiss();
    }
}
