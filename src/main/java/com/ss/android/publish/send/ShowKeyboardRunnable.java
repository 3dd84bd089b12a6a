/*
 * Shows the soft keyboard for the fragment's content editor; onViewCreated posts it 300 ms after
 * requesting focus when show_softwindow is set, and it does nothing when the editor has no
 * context.
 */
package com.ss.android.publish.send;

import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
    final PublishPostFragment fragment;

    ShowKeyboardRunnable(PublishPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.contentEditText.getContext() != null) {
            // "input_method" is the system service name behind Context.INPUT_METHOD_SERVICE.
            InputMethodManager inputMethodManager = (InputMethodManager) this.fragment.contentEditText.getContext().getSystemService("input_method");
            inputMethodManager.showSoftInput(this.fragment.contentEditText, 0);
        }

    }
}
