package com.ss.android.account.customview.captcha;

import com.ss.android.account.customview.dialog.CaptchaHelper;

/**
 * Captcha rules of the phone verify screen, the same as the login screens'.
 */
public class CaptchaUtils {

    public interface OnCaptchaInputListener extends CaptchaHelper.OnCaptchaInputListener {
    }

    public static boolean isCaptchaError(int errorCode, Object extra) {
        return CaptchaHelper.isCaptchaError(errorCode, extra);
    }
}
