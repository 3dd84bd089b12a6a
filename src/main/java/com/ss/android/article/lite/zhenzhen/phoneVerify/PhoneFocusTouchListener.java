/*
 * On touch-down in either input, records which field was touched, hides the soft keyboard and
 * makes both fields non-focusable. It then posts message 1000 with a 50 ms delay; the fragment's
 * handleMsg polls until the keyboard is hidden and then gives focus to the recorded field.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import android.view.MotionEvent;
import android.view.View;

import com.ss.android.account.utils.KeyboardUtils;
import com.ss.android.im.R;

class PhoneFocusTouchListener implements View.OnTouchListener {
    final PhoneVerifyFragment fragment;

    PhoneFocusTouchListener(PhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.edt_mobile_num) {
                fragment.focusIndex = 0;
            } else if (v.getId() == R.id.edt_auth_code) {
                fragment.focusIndex = 1;
            }
            KeyboardUtils.hideSoftInput(fragment.getActivity());
            fragment.handler.sendEmptyMessageDelayed(1000, 50);
            fragment.mobileNumEdit.setFocusableInTouchMode(false);
            fragment.authCodeEdit.setFocusableInTouchMode(false);
        }
        // Returning false leaves the event to the EditText's own handling.
        return false;
    }
}
