/*
 * Dialog button handler that calls the owner's signOut whichever button index arrives, since the
 * index is ignored.
 */
package com.ss.android.mine;

import android.content.DialogInterface;

class SettingsConfirmClickListener implements DialogInterface.OnClickListener {
    final BaseSettingActivity owner;

    SettingsConfirmClickListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.signOut();
    }
}
