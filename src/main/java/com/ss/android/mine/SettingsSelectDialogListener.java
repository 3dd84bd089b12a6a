/*
 * Dialog choice handler that passes the picked item's index to the owner's setFontSize, then
 * dismisses the dialog.
 */
package com.ss.android.mine;

import android.content.DialogInterface;

class SettingsSelectDialogListener implements DialogInterface.OnClickListener {
    final BaseSettingActivity owner;

    SettingsSelectDialogListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.setFontSize(which);
        dialog.dismiss();
    }
}
