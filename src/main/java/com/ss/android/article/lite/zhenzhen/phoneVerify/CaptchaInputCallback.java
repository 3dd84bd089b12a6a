/*
 * Resends the verification code once the user types a captcha. It reuses the phone number and
 * voice flag captured when the captcha was requested, so the retry matches the first request.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import com.ss.android.account.customview.captcha.CaptchaUtils;

class CaptchaInputCallback implements CaptchaUtils.OnCaptchaInputListener {
    final PhoneVerifyPresenter presenter;
    final String phoneNum;
    final boolean voiceMode;

    CaptchaInputCallback(PhoneVerifyPresenter phoneVerifyPresenter, String phone, boolean isVoice) {
        this.presenter = phoneVerifyPresenter;
        this.phoneNum = phone;
        this.voiceMode = isVoice;
    }

    @Override
    public void onCaptchaInput(String captcha) {
        this.presenter.sendAuthCode(this.phoneNum, captcha, this.voiceMode);
    }
}
