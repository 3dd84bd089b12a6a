/*
 * Does the same teardown as the dismiss animator listener, but as a Runnable. It clears
 * publishDialog, and it dismisses the dialog and hides the view only while the activity's views
 * are still valid.
 */
package com.ss.android.article.lite.zhenzhen;

import android.app.Dialog;
import android.view.View;

class DialogDismissRunnable implements Runnable {

    final ZhenzhenMainActivity2 activity;
    final Dialog dialog;
    final View view;

    DialogDismissRunnable(ZhenzhenMainActivity2 activity, Dialog dialog, View view) {
        this.activity = activity;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void run() {
        activity.publishDialog = null;
        if (activity.isViewValid()) {
            dialog.dismiss();
            view.setVisibility(View.INVISIBLE);
        }
    }
}
