/*
 * Returns the given activity unchanged; the @NonNull annotation on the parameter is its only
 * effect.
 */
package com.ss.android.article.base.feature.main;

import android.support.annotation.NonNull;

public class FragmentActivityUtils {
    public static android.support.v4.app.FragmentActivity nonNullActivity(@NonNull android.support.v4.app.FragmentActivity activity) {
        return activity;
    }
}
