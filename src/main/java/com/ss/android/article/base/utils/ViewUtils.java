package com.ss.android.article.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Helpers for views: the screen a view is shown in, and the transparency of its background.
 */
public class ViewUtils {

    /** The activity whose window shows the view, or null. */
    public static Activity getActivity(View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Sets the alpha (0 to 255) of the view's background only. */
    public static void setBackgroundAlpha(View view, int alpha) {
        Drawable background = view == null ? null : view.getBackground();
        if (background != null) {
            background.mutate().setAlpha(alpha);
        }
    }
}
