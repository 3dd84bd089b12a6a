/*
 * Links the dialog's show and dismiss events to CommentDialog: showing fills the field through
 * populate, and dismissing stores unsent text through saveDraft. Cancel needs no separate handling
 * because dismiss also follows it.
 */
package com.ss.android.article.base.feature.update.activity;

import android.content.DialogInterface;

import com.ss.android.newmedia.transition.DialogStateListener;

class CommentDialogListener implements DialogStateListener {

    final CommentDialog dialog;

    CommentDialogListener(CommentDialog d) {
        dialog = d;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.dialog.populate();
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.saveDraft();
    }

}
