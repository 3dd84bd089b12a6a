/*
 * Hides the soft keyboard at the start of each touch on the view it is attached to.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.view.MotionEvent;
import android.view.View;

import com.ss.android.account.utils.KeyboardHelper;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final AccountLoginActivity activity;

    HideKeyboardTouchListener(AccountLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On ACTION_DOWN the keyboard is hidden once per touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardHelper.hideKeyboard(activity);
        }
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
