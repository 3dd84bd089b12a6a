package com.ss.android.theme;

/**
 * The night variants of resources under the name the detail actions use (see
 * com.ss.android.night.NightModeResources).
 */
public class ThemeResources extends com.ss.android.night.NightModeResources {
    public static int getDrawableId(int resId, boolean nightMode) {
        return getResId(resId, nightMode);
    }
}
