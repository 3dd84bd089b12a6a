/*
 * Dialog button handler that calls the activity's logout for any button it is attached to. The
 * which argument is never read.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.content.DialogInterface;

class ExitDialogClickListener implements
        DialogInterface.OnClickListener {
    final UserInfoGuideStep1Activity activity;

    ExitDialogClickListener(UserInfoGuideStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.logout();
    }
}
