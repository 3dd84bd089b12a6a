/*
 * Keeps the edit dialog's clear button in step with its input after every change.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the edit dialog's clear button only while the input holds text.
 */
class InputTextWatcher implements TextWatcher {

    final DialogUtils.ZZEditDialog dialog;

    InputTextWatcher(DialogUtils.ZZEditDialog dialog) {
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
        // GONE rather than INVISIBLE, so an empty input also frees the button's space. Deleting
        // the last character gives length 0 and hides the button.
        dialog.mBtnClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
