/*
 * Handles the confirm button of a cancel-registration dialog. It logs the choice with the
 * activity's source, dismisses the dialog, clears inputStarted and finishes the activity.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.content.DialogInterface;

class CancelRegisterConfirmListener implements DialogInterface.OnClickListener {
    final AccountLoginActivity activity;

    CancelRegisterConfirmListener(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.logEvent("cancel_register_click_confirm", this.activity.source);
        dialog.dismiss();
        this.activity.inputStarted = false;
        this.activity.finish();
    }
}
