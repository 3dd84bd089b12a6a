/*
 * Decides whether a package is installed by asking the package manager for its info; a not-found
 * lookup means it is not installed.
 */
package com.ss.android.account.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a third-party app is installed.
 */
public class PlatformUtils {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            // Any exception other than not-found is not caught here and reaches the caller.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWeixinInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }
}
