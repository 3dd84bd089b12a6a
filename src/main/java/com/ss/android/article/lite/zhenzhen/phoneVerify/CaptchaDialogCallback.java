/*
 * Adapts captcha dialog events for one helper and one code type. A refresh asks the helper for a
 * new image of the stored code type, and a confirm passes the typed text to the input listener
 * when one was given.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import com.ss.android.account.customview.captcha.CaptchaUtils;

class CaptchaDialogCallback implements CaptchaDialog.OnCaptchaListener {
    final CaptchaDialogHelper helper;
    final CaptchaUtils.OnCaptchaInputListener callback;
    final int codeType;

    CaptchaDialogCallback(CaptchaDialogHelper captchaDialogHelper, CaptchaUtils.OnCaptchaInputListener inputListener, int type) {
        this.helper = captchaDialogHelper;
        this.callback = inputListener;
        this.codeType = type;
    }

    @Override
    public void onCaptchaRefresh() {
        this.helper.requestSmsCode(this.codeType);
    }

    @Override
    public void onCaptchaConfirm(String captcha, int type) {
        // The type passed with a confirm is ignored. Refreshes always use the codeType fixed at
        // construction.
        if (this.callback != null) {
            this.callback.onCaptchaInput(captcha);
        }
    }
}
