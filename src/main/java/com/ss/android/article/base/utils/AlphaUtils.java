package com.ss.android.article.base.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Alpha of views.
 */
public class AlphaUtils {

    /** Sets the alpha (0 to 255) of the view's background; a view without one is left as it is. */
    public static void setBackgroundAlpha(View view, int alpha) {
        if (view == null) {
            return;
        }
        Drawable background = view.getBackground();
        if (background != null) {
            background.mutate().setAlpha(Math.max(0, Math.min(255, alpha)));
        }
    }
}
