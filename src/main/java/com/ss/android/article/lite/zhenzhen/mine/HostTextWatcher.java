/*
 * Text watcher that passes each change of the host field's text to
 * ZhenZhenMineActivityFragment.onHostInput.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Forwards only onTextChanged to the target, as its @OnTextChanged handler asks.
 */
class HostTextWatcher implements TextWatcher {
    final ZhenZhenMineActivityFragment_ViewBinding binding;
    final ZhenZhenMineActivityFragment target;

    HostTextWatcher(ZhenZhenMineActivityFragment_ViewBinding binding, ZhenZhenMineActivityFragment target) {
        this.binding = binding;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the field's whole text after the change, not only the inserted span, and the
        // handler runs on every edit.
        target.onHostInput(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
