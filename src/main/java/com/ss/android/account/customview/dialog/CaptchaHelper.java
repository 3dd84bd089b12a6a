package com.ss.android.account.customview.dialog;

import com.ss.android.account.activity.mobile.model.CaptchaResult;

/**
 * Captcha rules of the login screens.
 */
public class CaptchaHelper {

    public interface OnCaptchaInputListener {
        void onCaptchaInput(String captcha);
    }

    public interface OnCaptchaListener {
        void onCodeEntered(String captcha);
    }

    public interface CaptchaCallback {
        void onCaptchaEntered(String captcha);
    }

    /** The service wants a captcha when its error answer carries a captcha image. */
    public static boolean isCaptchaError(int errorCode, Object extra) {
        return errorCode != 0 && extra instanceof CaptchaResult && ((CaptchaResult) extra).hasCaptcha();
    }
}
