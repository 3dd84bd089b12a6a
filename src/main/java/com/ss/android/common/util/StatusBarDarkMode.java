/*
 * Chooses one DarkModeStrategy at class load to switch status-bar icons to dark, and exposes
 * setDarkMode and isDarkModeSupported over it. The strategies set the flag through different
 * mechanisms: the platform SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, a reflected setExtraFlags call, or a
 * reflected field on WindowManager.LayoutParams. A strategy that fails at runtime sets the shared
 * darkModeUnsupported flag. Nothing here resets that flag, so isDarkModeSupported returns false
 * from then on.
 */
package com.ss.android.common.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Properties;

class StatusBarDarkMode {
    private static DarkModeStrategy sStrategy;
    /**
     * Set true only by a failed build.prop read or a failed reflective apply; nothing here resets
     * it.
     */
    private static boolean darkModeUnsupported = false;

    static {
        // On M or later, a device for which isMiui is true gets both the platform flag and the
        // reflected flag through CompositeDarkModeStrategy; before M it gets only the reflected
        // one. Otherwise M or later uses the platform flag, then isFlyme is checked, then the
        // no-op. E.g. an M device for which isFlyme is true still gets AndroidDarkModeStrategy.
        if(MiuiDarkModeStrategy.isMiui()){
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                sStrategy = new CompositeDarkModeStrategy();
            }else{
                sStrategy = new MiuiDarkModeStrategy();
            }
        }else{
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                sStrategy = new AndroidDarkModeStrategy();
            }else if(FlymeDarkModeStrategy.isFlyme()){
                sStrategy = new FlymeDarkModeStrategy();
            }else{
                sStrategy = new NoOpDarkModeStrategy();
            }
        }
    }

    /**
     * Every branch of the static initializer assigns sStrategy, so it is set before this runs.
     */
    static void setDarkMode(Window window, boolean isDarkMode) {
        sStrategy.apply(window, isDarkMode);
    }

    /**
     * Support depends only on API level or the detected ROM, unless a strategy has already failed.
     */
    static boolean isDarkModeSupported(){
        return !darkModeUnsupported && ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                || MiuiDarkModeStrategy.isMiui() || FlymeDarkModeStrategy.isFlyme());
    }

    interface DarkModeStrategy{
        void apply(Window window, boolean isDarkMode);
    }

    static class AndroidDarkModeStrategy implements DarkModeStrategy{
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void apply(Window window, boolean isDarkMode) {
            // Sets or clears only the light-status-bar bit and keeps the other visibility bits;
            // isDarkMode true sets it.
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            if (isDarkMode) {
                systemUiVisibility = systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                systemUiVisibility = systemUiVisibility & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }


    static class MiuiDarkModeStrategy implements DarkModeStrategy{
        static Boolean cachedResult = null;
        /**
         * The result is cached after the first call, including false for pre-Lollipop devices and
         * for read failures.
         */
        static boolean isMiui() {
            if(cachedResult != null){
                return cachedResult;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return cachedResult = false;
            }

            FileInputStream is = null;
            try {
                is = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                // Loads build.prop from the system root directory; any one of the three keys being
                // present gives true.
                Properties properties = new Properties();
                properties.load(is);
                return cachedResult = properties.getProperty("ro.miui.ui.version.code") != null
                        || properties.getProperty("ro.miui.ui.version.name") != null
                        || properties.getProperty("ro.miui.internal.storage") != null;
            } catch (IOException e) {
                // An unreadable file also marks dark mode as unsupported, so isDarkModeSupported
                // becomes false even on API M and later.
                cachedResult = false;
                darkModeUnsupported = true;
                return false;
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException ex) {

                }
            }

        }

        @Override
        public void apply(Window window, boolean isDarkMode) {
            Class<? extends Window> clazz = window.getClass();
            Class<?> layoutParam;
            try {
                // Looks up the dark-mode flag value by reflection and calls setExtraFlags(value,
                // mask) with that flag as the mask, so only that bit changes: passing the flag
                // sets it, passing 0 clears it.
                layoutParam = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParam.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParam);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                extraFlagField.invoke(window, isDarkMode ? darkModeFlag : 0, darkModeFlag);
            } catch (Exception e) {
                // Any missing class, field or method ends up here and turns off support for later
                // isDarkModeSupported checks.
                e.printStackTrace();
                //运行时不支持的修改
                darkModeUnsupported = true;
            }
        }
    }

    private static class FlymeDarkModeStrategy implements DarkModeStrategy {
        static boolean isFlyme(){
            // Detection rests only on Build.DISPLAY starting with "Flyme", and the result is not
            // cached.
            return Build.DISPLAY.startsWith("Flyme");
        }
        @Override
        public void apply(Window window, boolean isDarkMode) {
            WindowManager.LayoutParams lp = window.getAttributes();
            try {
                // Both fields are non-public and read by reflection: the static field gives the
                // bit, and the instance field holds this window's current bits.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (isDarkMode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed LayoutParams take effect only once they are passed back through
                // setAttributes.
                window.setAttributes(lp);
                darkFlag.setAccessible(false);
                meizuFlags.setAccessible(false);
            } catch (Exception e) {
                e.printStackTrace();
                darkModeUnsupported = true;
                //运行时不支持的修改
            }
        }
    }

}
