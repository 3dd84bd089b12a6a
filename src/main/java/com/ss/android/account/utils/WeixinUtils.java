/*
 * Hands off to PlatformUtils, which looks up the WeChat package by name.
 */
package com.ss.android.account.utils;

import android.content.Context;

/**
 * Whether WeChat is installed.
 */
public class WeixinUtils {

    public static boolean isWeixinInstalled(Context context) {
        return PlatformUtils.isWeixinInstalled(context);
    }
}
