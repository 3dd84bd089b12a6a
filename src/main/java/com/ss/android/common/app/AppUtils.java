package com.ss.android.common.app;

import android.app.Activity;
import android.content.Context;

/**
 * State checks of the screen a context belongs to.
 */
public class AppUtils {

    /** Whether the context is a screen of this app that is in front (between onResume and onPause). */
    public static boolean isActive(Context context) {
        if (context instanceof BaseActivity) {
            return ((BaseActivity) context).isActive();
        }
        return isActivityValid(context);
    }

    public static boolean isFinishing(Context context) {
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    /** Whether the context is a screen that is neither finishing nor destroyed. */
    public static boolean isActivityValid(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}
