/*
 * Resends the verification code with the captcha the user typed, reusing the phone number held by
 * the send callback and passing the view's agreement checkbox state as the resend flag.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import com.ss.android.account.customview.dialog.CaptchaHelper;

class LoginCodeListener implements CaptchaHelper.OnCaptchaListener {
    final SendCodeCallback owner;

    LoginCodeListener(SendCodeCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onCodeEntered(String captcha) {
        this.owner.owner.sendVerifyCode(this.owner.phone, captcha, this.owner.owner.getView().isAgreementChecked());
    }
}
