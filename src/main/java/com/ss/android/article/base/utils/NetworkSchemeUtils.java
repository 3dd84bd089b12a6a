package com.ss.android.article.base.utils;

import android.content.Context;

/**
 * Whether API requests go over plain http instead of https. It is a stored setting that is off
 * unless the app's preferences turn it on.
 */
public class NetworkSchemeUtils {

    public static boolean shouldUseHttp(Context context) {
        return context != null && context.getSharedPreferences("network_scheme", Context.MODE_PRIVATE)
                .getBoolean("use_http", false);
    }
}
