package com.ss.android.article.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Tints drawables.
 */
public class DrawableTintUtils {

    /** A tinted copy of the drawable; null stays null. */
    public static Drawable tint(Context context, Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /** A tinted copy of the drawable resource. */
    public static Drawable tint(Context context, int resId, int color) {
        return tint(context, ContextCompat.getDrawable(context, resId), color);
    }
}
