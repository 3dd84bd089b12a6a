/*
 * Retries the code send with the entered captcha, using the presenter and phone held by the
 * SendCodeCallback that got the captcha error.
 */
package com.ss.android.article.lite.zhenzhen.login;

import com.ss.android.account.customview.dialog.CaptchaHelper;

class SendCodeCaptchaCallback implements CaptchaHelper.CaptchaCallback {

    final SendCodeCallback callback;

    SendCodeCaptchaCallback(SendCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCaptchaEntered(String captcha) {
        callback.presenter.sendAuthCode(callback.phone, captcha);
    }
}
