/*
 * Requests a new code for the trimmed phone number using the fragment's voice flag, logs the send,
 * and moves focus to the code field. The presenter validates the number before sending anything.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import android.view.View;

class ResendClickListener implements View.OnClickListener {
    final PhoneVerifyFragment fragment;

    ResendClickListener(PhoneVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PhoneVerifyPresenter presenter = (PhoneVerifyPresenter) fragment.getPresenter();
        String phone = fragment.mobileNumEdit.getText().toString().trim();
        boolean isVoice = fragment.voiceMode;
        presenter.requestAuthCode(phone, isVoice);
        fragment.reportLoginEvent("mobile_login_send_auth");
        fragment.authCodeEdit.requestFocus();
    }
}
