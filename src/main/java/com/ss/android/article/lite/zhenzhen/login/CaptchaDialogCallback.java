/*
 * Bridges captcha dialog events. A confirmed entry goes to the caller's captcha callback. A
 * refresh asks the controller for a new image of the captcha type fixed at construction.
 */
package com.ss.android.article.lite.zhenzhen.login;

import com.ss.android.account.customview.dialog.CaptchaHelper;

class CaptchaDialogCallback implements CaptchaDialog.CaptchaDialogListener {

    final CaptchaController controller;
    final CaptchaHelper.CaptchaCallback callback;
    final int captchaType;

    CaptchaDialogCallback(CaptchaController controller, CaptchaHelper.CaptchaCallback callback,
                          int captchaType) {
        this.controller = controller;
        this.callback = callback;
        this.captchaType = captchaType;
    }

    @Override
    public void onConfirm(String s, int captchaType) {
        // With a null callback, confirming does nothing.
        if (callback != null) {
            callback.onCaptchaEntered(s);
        }
    }

    @Override
    public void onRefreshCaptcha() {
        controller.requestCaptchaImage(captchaType);
    }
}
