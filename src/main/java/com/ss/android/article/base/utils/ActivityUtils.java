package com.ss.android.article.base.utils;

import android.app.Activity;
import android.content.Context;

import com.ss.android.article.lite.zhenzhen.util.ContextUtils;

/**
 * Finds the activity behind a (possibly wrapped) context.
 */
public class ActivityUtils {
    public static Activity getActivity(Context context) {
        return ContextUtils.getActivityFromContext(context);
    }
}
