package com.ss.android.account.customview.dialog;

/**
 * The captcha dialog's contract for the login screen: what receives the typed captcha.
 */
public class CaptchaDialog {

    public interface Listener extends CaptchaHelper.OnCaptchaInputListener {
    }
}
