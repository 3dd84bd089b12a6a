/*
 * On dialog cancel, drops the activity's loadingDialog reference so the activity no longer holds
 * the cancelled dialog.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final AccountLoginActivity activity;

    DialogCancelListener(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.activity.loadingDialog = null;
    }
}
