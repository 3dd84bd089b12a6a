/*
 * Runs the owning fragment's search, with a null query, when the keyboard sends its search or done
 * action, or when a hardware enter key goes down. The enter key's up event does not match, so one
 * press searches once. Matched events return true, which consumes them; all others return false.
 */
package com.ss.android.article.base.feature.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search (or enter) key searches the typed text.
 */
class EditorActionListener implements TextView.OnEditorActionListener {
    final BaseSearchFragment owner;

    EditorActionListener(BaseSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN)) {
            owner.performSearch(null, false);
            return true;
        }
        return false;
    }
}
