/*
 * Submits the typed phone and code for login. It logs the click, reads both fields trimmed, and
 * passes the fragment's current voice flag with no captcha, then hides the keyboard. Empty or
 * malformed input is rejected inside loginWithPhone, which reports errors to the view.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import android.view.View;

import com.ss.android.account.utils.KeyboardUtils;

class ConfirmClickListener implements View.OnClickListener {
    final PhoneVerifyFragment fragment;

    ConfirmClickListener(PhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reportLoginEvent("mobile_login_click_confirm");
        PhoneVerifyPresenter presenter = (PhoneVerifyPresenter) fragment.getPresenter();
        String phone = fragment.mobileNumEdit.getText().toString().trim();
        String code = fragment.authCodeEdit.getText().toString().trim();
        boolean isVoice = fragment.voiceMode;
        presenter.loginWithPhone(phone, code, null, isVoice);
        KeyboardUtils.hideKeyboard(fragment.getActivity());
    }
}
