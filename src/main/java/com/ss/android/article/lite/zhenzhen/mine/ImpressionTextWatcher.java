/*
 * Text watcher that passes each change of the impression field's text to
 * ContributeImpressionActivityFragment.onImpressionEditTextChanged.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Forwards only onTextChanged to the target, as its @OnTextChanged handler asks.
 */
class ImpressionTextWatcher implements TextWatcher {
    final ContributeImpressionActivityFragment_ViewBinding binding;
    final ContributeImpressionActivityFragment target;

    ImpressionTextWatcher(ContributeImpressionActivityFragment_ViewBinding binding, ContributeImpressionActivityFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit with the field's whole current text, including edits that empty it,
        // so the handler then sees an empty s.
        target.onImpressionEditTextChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
