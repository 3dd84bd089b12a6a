/*
 * Handles the reply to one send-code request for a fixed phone and voice flag. Success clears
 * firstSend, starts the countdown and closes loading and the captcha. Errors close loading and are
 * then split by code.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import android.app.Activity;
import android.content.Context;

import com.ss.android.account.activity.mobile.response.SendCodeResponse;
import com.ss.android.account.v2.api.ApiCallback;

class SendCodeCallback extends ApiCallback<Void> {
    final PhoneVerifyPresenter presenter;
    final String phoneNum;
    final boolean voiceMode;

    SendCodeCallback(PhoneVerifyPresenter phoneVerifyPresenter, String phone, boolean isVoice) {
        this.presenter = phoneVerifyPresenter;
        this.phoneNum = phone;
        this.voiceMode = isVoice;
    }

    @Override
    public void onSuccess(Void result) {
        // From here on, sendAuthCode uses the later type codes.
        if (this.presenter.firstSend) {
            this.presenter.firstSend = false;
        }
        this.presenter.countdownTimer.start();
        if (this.presenter.hasView()) {
            this.presenter.getView().hideLoading();
            this.presenter.getView().dismissCaptcha();
        }
    }

    @Override
    public void onError(int error, String message, Object extra) {
        if (this.presenter.hasView()) {
            this.presenter.getView().hideLoading();
        }
        Context context = this.presenter.getContext();
        // Any code but 1001 goes to handleCaptchaResult, which shows a captcha or a toast. 1001
        // with an Activity context and a live view closes the captcha and shows the sent panel
        // without starting the countdown.
        if (error != 1001) {
            this.presenter.handleCaptchaResult(error, message, extra, this.phoneNum, this.voiceMode);
        } else if (context instanceof Activity && this.presenter.hasView()) {
            if (extra instanceof SendCodeResponse) {
                String description = ((SendCodeResponse) extra).description;
            }
            this.presenter.getView().dismissCaptcha();
            this.presenter.getView().showCodeSent();
        }
    }
}
