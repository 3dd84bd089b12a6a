/*
 * Dialog button handler for the settings screen. It ignores which button was pressed and always
 * calls the activity's logout.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.DialogInterface;

class ZZSettingDialogClickListener implements DialogInterface.OnClickListener {
final ZZSettingActivty activity;

    ZZSettingDialogClickListener(ZZSettingActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.logout();
    }
}
