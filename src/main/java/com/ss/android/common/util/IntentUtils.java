package com.ss.android.common.util;

import android.content.Context;
import android.content.Intent;

/**
 * Intent checks.
 */
public class IntentUtils {

    /** Whether some installed activity can handle the intent. */
    public static boolean isResolvable(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
