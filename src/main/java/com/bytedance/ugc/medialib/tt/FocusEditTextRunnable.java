/*
 * When run, it posts a ShowKeyboardRunnable on the edit text with a 500 ms delay. That runnable
 * then focuses the field and opens the soft keyboard.
 */
package com.bytedance.ugc.medialib.tt;

import android.widget.EditText;

class FocusEditTextRunnable implements Runnable {

    final VideoPublishFragment fragment;
    final EditText editText;

    FocusEditTextRunnable(VideoPublishFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.postDelayed(new ShowKeyboardRunnable(this), 500);
    }
}
