/*
 * Connects the captcha dialog to its owners. A refresh asks CaptchaPresenter for a new image for
 * the scenario fixed at construction, and a submit hands the typed code to the input listener, if
 * one was given.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import com.ss.android.account.customview.dialog.CaptchaHelper;

class CaptchaDialogCallback implements CaptchaDialogFragment.CaptchaListener {
    final CaptchaPresenter presenter;
    final int scenario;
    final CaptchaHelper.OnCaptchaInputListener callback;

    CaptchaDialogCallback(CaptchaPresenter presenter, CaptchaHelper.OnCaptchaInputListener callback, int scenario) {
        this.presenter = presenter;
        this.callback = callback;
        this.scenario = scenario;
    }

    @Override
    public void onRefresh() {
        presenter.requestSendCode(scenario);
    }

    @Override
    public void onSubmit(String code, int scenario) {
        if (callback != null) {
            callback.onCaptchaInput(code);
        }
    }
}
