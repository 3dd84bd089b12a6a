package com.ss.android.account.v2.view;

import com.ss.android.account.customview.dialog.CaptchaDialog;
import com.ss.android.account.customview.dialog.CaptchaHelper;

/**
 * A screen that signs in with number and SMS code: it shows the captcha the service asks for, and
 * is told when a code went out and when to check its inputs again.
 */
public interface AccountAuthView extends AccountView, com.ss.android.account.mvp.AccountView {

    void showCaptcha(String captcha, String message, int scene, CaptchaDialog.Listener listener);

    void onSendCodeSuccess();

    /** autoLogin true checks the inputs again a moment later, false at once. */
    void resetConfirmState(boolean autoLogin);

    default void showCaptchaDialog(String captcha, String message, int scene, CaptchaHelper.OnCaptchaInputListener listener) {
        showCaptcha(captcha, message, scene, listener::onCaptchaInput);
    }

    default void showCaptchaDialog(String captcha, String message, int scene, CaptchaHelper.OnCaptchaListener listener) {
        showCaptcha(captcha, message, scene, listener::onCodeEntered);
    }

    default void refreshViews() {
        resetConfirmState(false);
    }

    default void onLoginFinished(boolean success) {
        hideLoading();
    }

    @Override
    default void showLoadingDialog() {
        showLoading();
    }

    @Override
    default void dismissLoadingDialog() {
        hideLoading();
    }
}
