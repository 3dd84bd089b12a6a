/*
 * Runs when the input dialog appears. It focuses the dialog's text field and asks the input method
 * to show the keyboard for it.
 */
package com.ss.android.article.base.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

/**
 * Once the input dialog shows, puts the cursor in its field and raises the keyboard.
 */
class DialogShowListener implements DialogInterface.OnShowListener {
    final InputUserInfoDialog dialog;

    DialogShowListener(InputUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface d) {
        // With no field there is nothing to focus, so the keyboard stays down.
        if (dialog.editText == null) {
            return;
        }
        // Focus comes first because showSoftInput opens the keyboard only for the view that has
        // focus.
        dialog.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) dialog.editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service can be missing, in which case the field keeps focus with no keyboard.
        if (imm != null) {
            imm.showSoftInput(dialog.editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
