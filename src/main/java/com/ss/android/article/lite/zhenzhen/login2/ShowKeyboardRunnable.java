/*
 * Brings up the keyboard on the code input: when the code view is enabled it is made visible,
 * focused, and the soft keyboard is forced open on it.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final MobileLoginFragment owner;

    ShowKeyboardRunnable(MobileLoginFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void run() {
        // A disabled code view is left untouched. Focus is requested before showSoftInput.
        if (this.owner.authCodeView.isEnabled()) {
            this.owner.authCodeView.setVisibility(View.VISIBLE);
            this.owner.authCodeView.requestInputFocus();
            ((InputMethodManager) this.owner.getContext().getSystemService("input_method")).showSoftInput(this.owner.authCodeView, InputMethodManager.SHOW_FORCED);
        }
    }
}
