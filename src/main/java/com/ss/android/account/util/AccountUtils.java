package com.ss.android.account.util;

/**
 * Third-party sign-in of the article screens: the QQ app id, and what a login prompt reports
 * back.
 */
public class AccountUtils {

    public interface LoginCallback {
        void onLoginDismiss();

        void showLoginTip(int loginStyle, String platform, String errorMessage);

        void onLoginCancel();
    }

    /** Takes a third-party sign-in's result: true when it was one (a QQ sign-in request). */
    public static boolean handleActivityResult(int requestCode, int resultCode, android.content.Intent data,
                                               com.ss.android.article.common.share.auth.AuthResultListener listener) {
        return handleActivityResult(requestCode, resultCode, data, listener, false);
    }

    /**
     * As above; with anyRequest, a result of any request is taken (the last handler of a screen).
     * Third-party sign-in is not rebuilt here: the listener hears that the sign-in did not happen.
     */
    public static boolean handleActivityResult(int requestCode, int resultCode, android.content.Intent data,
                                               com.ss.android.article.common.share.auth.AuthResultListener listener,
                                               boolean anyRequest) {
        if (requestCode != REQUEST_QQ_LOGIN && !anyRequest) {
            return false;
        }
        if (listener != null) {
            listener.onAuthResult(false);
        }
        return true;
    }

    /** The request code of a QQ sign-in. */
    public static final int REQUEST_QQ_LOGIN = 11101;

    private static String sQqAppId;

    public static void setAppId(String qqAppId) {
        sQqAppId = qqAppId;
    }
}
