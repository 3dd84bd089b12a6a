/*
 * Validates a phone string against a fixed pattern.
 */
package com.ss.android.publish.util;

import android.text.TextUtils;

public class PhoneValidator {

    public static boolean isValidPhone(String mobilePhone)
    {
        if (TextUtils.isEmpty(mobilePhone)) {
            return false;
        } else {
            // Optional +86, then 1 and ten digits: "13812345678" passes, "23812345678" fails.
            String regex = "^(\\+86)?(1\\d{10})";
            return mobilePhone.matches(regex);
        }
    }
}
