package com.ss.android.account.util;

/**
 * Third-party sign-in of the article screens: the QQ app id, and what a login prompt reports
 * back.
 */
public class AccountUtils {

    public interface LoginCallback {
        void onLoginDismiss();

        void showLoginTip(int loginStyle, String platform, String errorMessage);
    }

    private static String sQqAppId;

    public static void setAppId(String qqAppId) {
        sQqAppId = qqAppId;
    }
}
