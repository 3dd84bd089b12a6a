/*
 * Builds the shared captcha dialog with the captcha and its type as arguments and adapts its
 * CaptchaListener to the older screen's listener.
 */
package com.ss.android.article.lite.zhenzhen.login;

import android.os.Bundle;

import com.ss.android.article.lite.zhenzhen.login2.CaptchaDialogFragment;

/**
 * The login screen's captcha dialog as the older login screen opens it: confirm and refresh go to
 * its CaptchaDialogListener.
 */
public class CaptchaDialog extends CaptchaDialogFragment {

    public interface CaptchaDialogListener {
        void onConfirm(String captcha, int captchaType);

        void onRefreshCaptcha();
    }

    public static CaptchaDialog newInstance(String captcha, int captchaType, final CaptchaDialogListener listener) {
        CaptchaDialog dialog = new CaptchaDialog();
        Bundle arguments = new Bundle();
        arguments.putString("captcha_data", captcha);
        arguments.putInt("captcha_scenario", captchaType);
        dialog.setArguments(arguments);
        // onRefresh goes to onRefreshCaptcha and onSubmit's code and scenario to onConfirm; the
        // captured listener must be non-null when either fires.
        dialog.setListener(new CaptchaListener() {
            @Override
            public void onRefresh() {
                listener.onRefreshCaptcha();
            }

            @Override
            public void onSubmit(String code, int scenario) {
                listener.onConfirm(code, scenario);
            }
        });
        return dialog;
    }

    /**
     * Shows a new captcha with its message through refreshCaptcha.
     */
    public void setCaptcha(String captcha, String message) {
        refreshCaptcha(captcha, message);
    }
}
