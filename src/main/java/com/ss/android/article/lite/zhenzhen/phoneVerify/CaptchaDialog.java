/*
 * Builds the shared captcha dialog with the captcha and its type as arguments and adapts its
 * CaptchaListener to OnCaptchaListener.
 */
package com.ss.android.article.lite.zhenzhen.phoneVerify;

import android.os.Bundle;

import com.ss.android.article.lite.zhenzhen.login2.CaptchaDialogFragment;

/**
 * The login screen's captcha dialog as the phone verify screen opens it: refresh and confirm go to
 * its OnCaptchaListener.
 */
public class CaptchaDialog extends CaptchaDialogFragment {

    public interface OnCaptchaListener {
        void onCaptchaRefresh();

        void onCaptchaConfirm(String captcha, int type);
    }

    public static CaptchaDialog newInstance(String captcha, int type, final OnCaptchaListener listener) {
        CaptchaDialog dialog = new CaptchaDialog();
        Bundle arguments = new Bundle();
        arguments.putString("captcha_data", captcha);
        arguments.putInt("captcha_scenario", type);
        dialog.setArguments(arguments);
        // onRefresh becomes onCaptchaRefresh and onSubmit's code and scenario become
        // onCaptchaConfirm's captcha and type; the listener must be non-null when either fires.
        dialog.setListener(new CaptchaListener() {
            @Override
            public void onRefresh() {
                listener.onCaptchaRefresh();
            }

            @Override
            public void onSubmit(String code, int scenario) {
                listener.onCaptchaConfirm(code, scenario);
            }
        });
        return dialog;
    }

    /**
     * Replaces the shown captcha and its message through refreshCaptcha.
     */
    public void updateCaptcha(String captcha, String message) {
        refreshCaptcha(captcha, message);
    }
}
