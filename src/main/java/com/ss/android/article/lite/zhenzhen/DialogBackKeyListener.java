/*
 * Turns a Back key press on the publish dialog into the activity's closing animation instead of an
 * immediate dismiss. Other keys are not consumed.
 */
package com.ss.android.article.lite.zhenzhen;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    final ZhenzhenMainActivity2 activity;
    final Dialog dialog;
    final View view;

    DialogBackKeyListener(ZhenzhenMainActivity2 activity, Dialog dialog, View view) {
        this.activity = activity;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Clearing the key listener first stops later Back events from starting the close
            // animation again. Returning true consumes the key.
            this.dialog.setOnKeyListener(null);
            activity.animateDialog(view, false, this.dialog);
            return true;
        }
        return false;
    }
}
