/*
 * Handles the result of one verification code request for a fixed phone number. Failure dismisses
 * the loading dialog and either opens a captcha dialog whose LoginCodeListener resends with the
 * entered captcha, or refreshes the view and shows the error as a toast. Success clears the
 * presenter's firstSend flag, starts its countdown timer and notifies the view.
 */
package com.ss.android.article.lite.zhenzhen.login2;

import com.ss.android.account.activity.mobile.model.CaptchaResult;
import com.ss.android.account.customview.dialog.CaptchaHelper;
import com.ss.android.account.v2.callback.AccountCallback;

class SendCodeCallback extends AccountCallback<Void> {
    final LoginPresenter2 owner;
    final String phone;

    SendCodeCallback(LoginPresenter2 presenter, String mobile) {
        this.owner = presenter;
        this.phone = mobile;
    }

    @Override
    public void onSendCodeFailed(int errorCode, String errorMsg, Object extra) {
        if (this.owner.hasView())
            this.owner.getView().dismissLoadingDialog();
        if (CaptchaHelper.isCaptchaError(errorCode, extra)) {
            CaptchaResult captchaResult = (CaptchaResult) extra;
            if (this.owner.hasView())
                this.owner.getView().showCaptchaDialog(captchaResult.captcha, errorMsg, captchaResult.scene, new LoginCodeListener(this));
        } else if (this.owner.hasView()) {
            this.owner.getView().refreshViews();
            this.owner.getView().showToast(errorMsg);
        }
    }

    @Override
    public void onSendCodeSuccess(Void result) {
        if (this.owner.firstSend)
            this.owner.firstSend = false;
        // The timer starts even when no view is attached, since it belongs to the presenter rather
        // than the view.
        this.owner.countdownTimer.start();
        if (this.owner.hasView()) {
            this.owner.getView().dismissLoadingDialog();
            this.owner.getView().onSendCodeSuccess();
        }
    }
}
