/*
 * Second stage of FocusEditTextRunnable. It focuses that runnable's edit text and asks the input
 * method manager to show the soft keyboard with SHOW_IMPLICIT. It does nothing once the fragment
 * has no activity or its view is invalid.
 */
package com.bytedance.ugc.medialib.tt;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {

    final FocusEditTextRunnable runnable;

    ShowKeyboardRunnable(FocusEditTextRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (runnable.fragment.getActivity() != null && runnable.fragment.isViewValid()) {
            runnable.editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) runnable.fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(runnable.editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
