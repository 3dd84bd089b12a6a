/*
 * Resends a code with the typed captcha for the string it was built with, always as a non-voice
 * request. The presenter creates it from a failed login, passing that login's tag.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import com.ss.android.account.customview.captcha.CaptchaUtils;

class CaptchaLoginCallback implements CaptchaUtils.OnCaptchaInputListener {
    final PhoneVerifyPresenter presenter;
    final String phoneNum;

    CaptchaLoginCallback(PhoneVerifyPresenter phoneVerifyPresenter, String phone) {
        this.presenter = phoneVerifyPresenter;
        this.phoneNum = phone;
    }

    @Override
    public void onCaptchaInput(String captcha) {
        this.presenter.sendAuthCode(this.phoneNum, captcha, false);
    }
}
