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
        // Action 0 is ACTION_DOWN, so the keyboard is hidden once per touch.
        if (event.getAction() == 0) {
            KeyboardHelper.hideKeyboard(activity);
        }
        // Returns false so the touched view still handles the event.
        return false;
    }
}
