package com.ss.android.article.base.feature.update.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recounts the comment editor's length (and the send button's state) after each edit.
 */
class CommentTextWatcher implements TextWatcher {
    final CommentDialog dialog;

    CommentTextWatcher(CommentDialog dialog) {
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
        dialog.updateCounter();
    }
}
