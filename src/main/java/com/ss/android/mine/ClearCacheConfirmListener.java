/*
 * Dialog button handler that calls the owner's clearCache whichever button index arrives, since it
 * ignores which.
 */
package com.ss.android.mine;

import android.content.DialogInterface;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
    final BaseSettingActivity owner;

    ClearCacheConfirmListener(BaseSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.clearCache();
    }
}
