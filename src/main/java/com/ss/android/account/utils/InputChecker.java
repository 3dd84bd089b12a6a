package com.ss.android.account.utils;

/**
 * The phone verify screen's names for the {@link AccountValidator} rules.
 */
public class InputChecker {

    public static boolean isMobileNumValid(CharSequence mobile) {
        return AccountValidator.isValidMobile(mobile);
    }

    public static boolean isMobileNumComplete(CharSequence mobile) {
        return AccountValidator.isValidMobile(mobile);
    }

    public static boolean isAuthCodeValid(CharSequence code) {
        return AccountValidator.isValidAuthCode(code);
    }
}
