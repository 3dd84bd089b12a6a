/*
 * Closes the input dialog it was made for on click. It reads nothing from the field, so whatever
 * was typed is not kept.
 */
package com.ss.android.article.base.ui;

import android.view.View;

/**
 * The input dialog's cancel: closes it unsaved.
 */
class CancelClickListener implements View.OnClickListener {
    final InputUserInfoDialog dialog;

    CancelClickListener(InputUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
