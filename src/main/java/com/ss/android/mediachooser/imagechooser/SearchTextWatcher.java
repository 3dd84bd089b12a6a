/*
 * Watches an edit text and, once each edit is applied, asks the owning ImageChooserFragment to
 * refresh its confirm button; the before-change and on-change hooks do nothing.
 */
package com.ss.android.mediachooser.imagechooser;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the search and clear buttons in step with the search text.
 */
class SearchTextWatcher implements TextWatcher {
    final ImageChooserFragment fragment;

    SearchTextWatcher(ImageChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called here rather than in onTextChanged, so the Editable already holds the new text
        // when the fragment checks it.
        fragment.updateConfirmButton();
    }
}
