package com.ss.android.common.util;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Handling of phone makers' own system builds.
 */
public class RomUtils {

    public static boolean isEmui() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /** Builds whose status bar icons are darkened their own way. */
    public static boolean isSupported() {
        return isFlyme();
    }

    /** Builds in a simplified mode that draws less. */
    public static boolean isSimpleModeRom() {
        return false;
    }

    /** Flyme darkens the status bar icons through its own window flag. */
    public static void setStatusBarDarkMode(boolean dark, Window window) {
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? value | bit : value & ~bit);
            window.setAttributes(lp);
        } catch (Exception e) {
            // not a Flyme build
        }
    }
}
