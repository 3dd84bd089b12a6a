/*
 * Watches the search input and, after each edit, refreshes whether the search icon and text are
 * enabled through the owner's updateClearButton. It writes the new text to the debug log when
 * debug logging is on. The before and during callbacks do nothing.
 */
package com.ss.android.article.base.feature.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.bytedance.common.utility.Logger;

class SearchTextWatcher implements TextWatcher {
    public void afterTextChanged(Editable paramEditable) {
        if (Logger.debug())
            Logger.d("suggestion", "afterTextChanged Editable = " + (paramEditable == null ? "null" : paramEditable.toString()));
        // This runs on every edit, including programmatic setText, so the enabled state follows
        // clearing and suggestion clicks too.
        owner.updateClearButton();
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
    {
    }

    final BaseSearchFragment owner;

    SearchTextWatcher(BaseSearchFragment paramBaseSearchFragment) {
        this.owner = paramBaseSearchFragment;
    }
}
