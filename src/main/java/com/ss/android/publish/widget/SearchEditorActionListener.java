/*
 * Handles the keyboard's search action for SearchTitleBar. On IME_ACTION_SEARCH with a listener
 * set, it passes the current input text to onSearch and consumes the event. For any other action,
 * or with no listener, it returns false so default handling runs.
 */
package com.ss.android.publish.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchTitleBar titleBar;

    SearchEditorActionListener(SearchTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public boolean onEditorAction(TextView v, int action, KeyEvent e) {
        if (action == EditorInfo.IME_ACTION_SEARCH && titleBar.actionListener != null) {
            titleBar.actionListener.onSearch(titleBar.searchInput.getText().toString());
            return true;
        }
        return false;
    }
}
