/*
 * Handles the captcha entered after a failed login by resending the auth code for the same phone
 * number with that captcha.
 */
package com.ss.android.article.lite.zhenzhen.login;

import com.ss.android.account.customview.dialog.CaptchaHelper;

class LoginCaptchaCallback implements CaptchaHelper.CaptchaCallback {

    final MobileLoginPresenter presenter;
    final String phone;

    LoginCaptchaCallback(MobileLoginPresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }

    @Override
    public void onCaptchaEntered(String captcha) {
        presenter.sendAuthCode(phone, captcha);
    }
}
