/*
 * Handles the continue button of the cancel-registration dialog. It only dismisses the dialog and
 * logs the choice, so the activity and its inputStarted flag stay as they were.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.content.DialogInterface;

class CancelRegisterContinueListener implements DialogInterface.OnClickListener {
    final AccountLoginActivity activity;

    CancelRegisterContinueListener(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.logEvent("cancel_register_click_continue", this.activity.source);
    }
}
