package com.ss.android.article.base.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Finds the activity behind a (possibly wrapped) context.
 */
public class ContextUtils {
    public static Activity getActivity(Context context) {
        return ActivityUtils.getActivity(context);
    }
}
