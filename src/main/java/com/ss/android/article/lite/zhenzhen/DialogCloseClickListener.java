/*
 * On click, asks the activity to run its closing animation on the stored view and dialog, the same
 * call the Back key listener makes. The dialog is not dismissed directly.
 */
package com.ss.android.article.lite.zhenzhen;

import android.app.Dialog;
import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {

    final ZhenzhenMainActivity2 activity;
    final View view;
    final Dialog dialog;

    DialogCloseClickListener(ZhenzhenMainActivity2 activity, View view, Dialog dialog) {
        this.activity = activity;
        this.view = view;
        this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        activity.animateDialog(view, false, dialog);
    }
}
