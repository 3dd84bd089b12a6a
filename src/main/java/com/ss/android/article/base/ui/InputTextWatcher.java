package com.ss.android.article.base.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the input dialog's counter (units left) and save button (enabled only between the minimum and
 * maximum length) in step with the text.
 */
class InputTextWatcher implements TextWatcher {
    final InputUserInfoDialog dialog;

    InputTextWatcher(InputUserInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        long length = dialog.calculateLength(s);
        if (dialog.counterView != null && dialog.hintFormat != null) {
            dialog.counterView.setText(String.format(dialog.hintFormat, dialog.maxLength - length));
        }
        if (dialog.saveView != null) {
            dialog.saveView.setEnabled(length >= dialog.minLength && length <= dialog.maxLength);
        }
    }
}
