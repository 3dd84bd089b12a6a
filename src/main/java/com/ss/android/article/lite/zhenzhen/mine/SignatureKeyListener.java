/*
 * Lets a hardware Enter key submit the signature by calling onInputSignature with IME_ACTION_DONE
 * on the fragment's signature field.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

class SignatureKeyListener implements View.OnKeyListener {
    final MyProfileActivityFragment fragment;

    SignatureKeyListener(final MyProfileActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        // Only the ACTION_DOWN of Enter is consumed. The key-up and every other key return false
        // and pass on, and the result of onInputSignature is ignored.
        boolean b = true;
        // Enter key pressed: treat as the "done" editor action
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
            b = false;
        } else {
            this.fragment.onInputSignature(this.fragment.mSignature, EditorInfo.IME_ACTION_DONE, keyEvent);
        }
        return b;
    }
}
