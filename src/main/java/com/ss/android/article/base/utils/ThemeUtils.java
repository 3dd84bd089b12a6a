package com.ss.android.article.base.utils;

import android.app.Activity;

/**
 * A change of the app's theme (day or night) made while a screen was away: the screen applies it
 * when it comes back.
 */
public class ThemeUtils {
    public static boolean pendingApply;

    /** Applies the pending theme change to the screen by building it again. */
    public static void apply(Activity activity, boolean animate) {
        pendingApply = false;
        if (activity != null && !activity.isFinishing()) {
            activity.recreate();
        }
    }
}
