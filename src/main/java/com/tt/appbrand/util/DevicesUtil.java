/*
 * Reads device and host facts from a Context: screen width, pixel density, status bar height and
 * the host app's version name.
 */
package com.tt.appbrand.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class DevicesUtil {

    public static int getScreenWidth(Context context) {
        // widthPixels comes from the current display metrics, so it follows the orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Pixels per dp.
     */
    public static float getPixelRadio(Context context) {
        // density is the pixels per dp, e.g. 3.0 on a device where 1dp is 3 pixels.
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it is
        // absent, and the height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The host app's version name, "" when it cannot be read.
     */
    public static String getVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A package without a versionName gives "" rather than null.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
