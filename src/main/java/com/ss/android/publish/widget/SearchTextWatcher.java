/*
 * Watches the search input and updates the outer bar's clear button after each edit; the two
 * earlier callbacks do nothing.
 */
package com.ss.android.publish.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the search input holds text.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchTitleBar outer;

    SearchTextWatcher(SearchTitleBar outer) {
        this.outer = outer;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE, not INVISIBLE, so an emptied input gives the clear button's space back to the
        // layout.
        outer.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
