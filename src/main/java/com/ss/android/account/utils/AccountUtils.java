/*
 * Gathers small helpers for the login and share screens. The mobile and code checks hand off to
 * AccountValidator, and the login state is read from the AccountManager2 singleton. Sharing builds
 * a plain-text send intent aimed at the QQ package, but only after PlatformUtils finds that
 * package installed. Both share entry points go through one private path, so they build the same
 * intent.
 */
package com.ss.android.account.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.ss.android.account.AccountManager2;

/**
 * Account helpers of the login and share screens: input rules, the device's own number, the login
 * state, and handing a link to the QQ app when it is installed.
 */
public class AccountUtils {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    /**
     * Gives the same answer as isMobileNumValid: true for 1 followed by ten digits once spaces are
     * removed.
     */
    public static boolean checkMobileNum(CharSequence mobile) {
        return AccountValidator.isValidMobile(mobile);
    }

    public static boolean isMobileNumValid(CharSequence mobile) {
        return AccountValidator.isValidMobile(mobile);
    }

    public static boolean isAuthCodeValid(CharSequence code) {
        return AccountValidator.isValidAuthCode(code);
    }

    /** The SIM's own number without the +86 prefix, or null when it is unknown or not allowed. */
    public static String getPhoneNumber(Context context) {
        try {
            // Without the phone-state permission the number is never read, so callers get null
            // instead of a security failure.
            if (context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                return null;
            }
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The service may be missing and getLine1Number may return null; null passes through
            // unchanged.
            String number = tm == null ? null : tm.getLine1Number();
            // Only the +86 form is trimmed, losing its first three characters; any other prefix is
            // kept as it is.
            if (number != null && number.startsWith("+86")) {
                number = number.substring(3);
            }
            return number;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The context is not used; the answer comes from the process-wide AccountManager2 state.
     */
    public static boolean isLoggedIn(Context context) {
        return AccountManager2.getInstance().isLogin();
    }

    public static boolean hasAccount(Context context) {
        // A user id of 0 or below counts as no account.
        return AccountManager2.getInstance().getUserId() > 0;
    }

    public static boolean isQqInstalled(Context context) {
        return PlatformUtils.isInstalled(context, QQ_PACKAGE);
    }

    public static void shareToQq(Activity activity, String url, String appName) {
        share(activity, url, appName);
    }

    public static void shareToQzone(Activity activity, String url, String appName) {
        share(activity, url, appName);
    }

    private static void share(Activity activity, String url, String appName) {
        // When QQ is absent the call returns quietly, with no feedback to the caller.
        if (!isQqInstalled(activity)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Setting the package sends the intent straight to QQ rather than to a chooser; the
        // subject carries the app name and the text carries the link.
        intent.setPackage(QQ_PACKAGE);
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(intent);
    }
}
