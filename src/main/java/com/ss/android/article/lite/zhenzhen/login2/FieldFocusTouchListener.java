/*
 * Delays focus on the login fields until the soft keyboard is up. On touch-down it records the
 * touched field in focusedField, shows the keyboard and starts the fragment's 50 ms polling
 * message 1000. It also turns off touch focusability so neither field takes focus early. handleMsg
 * later restores focusability and focuses the recorded field.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.ss.android.account.utils.KeyboardHelper;
import com.ss.android.im.R;

class FieldFocusTouchListener implements View.OnTouchListener {
    final MobileLoginFragment fragment;

    FieldFocusTouchListener(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.edt_mobile_num) {
                this.fragment.focusedField = 0;
            } else if (v.getId() == R.id.edt_auth_code) {
                this.fragment.focusedField = 1;
            }
            KeyboardHelper.showKeyboard((Context) this.fragment.getActivity());
            this.fragment.handler.sendEmptyMessageDelayed(1000, 50);
            this.fragment.mobileNumEdit.setFocusableInTouchMode(false);
            this.fragment.authCodeView.setFocusableInTouchMode(false);
        }
        // Returning false lets the touched view still process the event itself.
        return false;
    }
}
