package com.ss.android.article.base.ui;

import android.view.View;

/**
 * The input dialog's save: hands the text to the caller's listener, logs it and closes the dialog.
 */
class SaveClickListener implements View.OnClickListener {
    final InputUserInfoDialog dialog;

    SaveClickListener(InputUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.clickListener != null) {
            dialog.clickListener.onClick(v);
        }
        dialog.saveValue(dialog.getText());
        dialog.dismiss();
    }
}
