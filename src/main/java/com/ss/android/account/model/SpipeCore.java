package com.ss.android.account.model;

/**
 * The app id the account service knows this app by.
 */
public class SpipeCore {
    private static String sAppId;

    public static void setAppId(String appId) {
        sAppId = appId;
    }

    public static String getAppId() {
        return sAppId;
    }
}
