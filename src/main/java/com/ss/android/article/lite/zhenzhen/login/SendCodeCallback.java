/*
 * Handles the SMS send result for one phone number. Success clears isFirstSend, starts the resend
 * countdown and closes the loading and captcha dialogs. A captcha error opens the captcha dialog,
 * which resends for the same phone. Other errors close it and toast the message.
 */
package com.ss.android.article.lite.zhenzhen.login;

import com.ss.android.account.activity.mobile.api.ApiResponse;
import com.ss.android.account.customview.dialog.CaptchaHelper;
import com.ss.android.account.v2.api.ApiCallback;

class SendCodeCallback extends ApiCallback<Void> {

    final MobileLoginPresenter presenter;
    final String phone;

    SendCodeCallback(MobileLoginPresenter presenter, String number) {
        this.presenter = presenter;
        this.phone = number;
    }

    @Override
    public void onSuccess(Void result) {
        // The flag only ever moves from true to false, so every later send uses the second code
        // type.
        if (presenter.isFirstSend) {
            presenter.isFirstSend = false;
        }
        presenter.smsSender.start();
        if (presenter.hasView()) {
            presenter.getView().dismissLoadingDialog();
            presenter.getView().dismissCaptcha();
        }
    }

    @Override
    public void onError(int error, String msg, Object data) {
        if (presenter.hasView()) {
            presenter.getView().dismissLoadingDialog();
        }
        if (CaptchaHelper.isCaptchaError(error, data)) {
            ApiResponse captchaResult = (ApiResponse) data;
            if (presenter.hasView()) {
                presenter.getView().onCaptchaRequired(captchaResult.captcha, msg, captchaResult.captchaType,
                        new SendCodeCaptchaCallback(this));
            }
        } else {
            if (presenter.hasView()) {
                presenter.getView().dismissCaptcha();
                presenter.getView().showToast(msg);
            }
        }
    }
}
