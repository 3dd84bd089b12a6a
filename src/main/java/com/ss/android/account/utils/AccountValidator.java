package com.ss.android.account.utils;

import android.text.TextUtils;

/**
 * Input rules of the phone sign-in: a mainland mobile number is 11 digits starting with 1 (spaces
 * are ignored); an SMS code is 4 to 6 digits.
 */
public class AccountValidator {

    public static boolean isValidMobile(CharSequence mobile) {
        if (TextUtils.isEmpty(mobile)) {
            return false;
        }
        String digits = mobile.toString().replace(" ", "");
        return digits.matches("1\\d{10}");
    }

    public static boolean isValidAuthCode(CharSequence code) {
        return !TextUtils.isEmpty(code) && code.toString().trim().matches("\\d{4,6}");
    }
}
