package com.ss.android.account.utils;

/**
 * The older login screen's names for the {@link AccountValidator} rules.
 */
public class InputValidator {

    public static boolean isValidMobileNum(CharSequence mobile) {
        return AccountValidator.isValidMobile(mobile);
    }

    public static boolean isValidMobileInput(CharSequence mobile) {
        return AccountValidator.isValidMobile(mobile);
    }

    public static boolean isValidAuthCode(CharSequence code) {
        return AccountValidator.isValidAuthCode(code);
    }
}
