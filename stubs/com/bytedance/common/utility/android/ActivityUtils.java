// Stands in for the maker's utility SDK (com.bytedance.common.utility.android.ActivityUtils).
package com.bytedance.common.utility.android;

import android.app.Activity;

public class ActivityUtils {

    public static void setRequestedOrientation(Activity activity, int orientation) {
        if (activity != null && !activity.isFinishing()) {
            activity.setRequestedOrientation(orientation);
        }
    }
}
