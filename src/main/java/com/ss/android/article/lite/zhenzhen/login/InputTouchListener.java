/*
 * On finger-down in either input, records which field was touched, shows the soft keyboard and
 * posts MSG_IME_SHOWN after 50 ms. It also turns off focus-in-touch on both fields; the fragment
 * restores it and focuses the recorded field once the keyboard is up.
 */
package com.ss.android.article.lite.zhenzhen.login;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.ss.android.account.utils.KeyboardHelper;
import com.ss.android.im.R;

class InputTouchListener implements View.OnTouchListener {

    final MobileLoginFragment fragment;

    InputTouchListener(MobileLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.edt_mobile_num) {
                // 0 and 1 are the values of FOCUS_PHONE and FOCUS_AUTH.
                fragment.focusIndex = 0;
            } else if (v.getId() == R.id.edt_auth_code) {
                fragment.focusIndex = 1;
            }
            KeyboardHelper.showSoftInput((Context) fragment.getActivity());
            fragment.handler.sendEmptyMessageDelayed(MobileLoginFragment.MSG_IME_SHOWN, 50);
            fragment.mobileNumEdit.setFocusableInTouchMode(false);
            fragment.authCodeEdit.setFocusableInTouchMode(false);
        }
        // Returning false leaves the touch for the EditText to handle as usual.
        return false;
    }
}
