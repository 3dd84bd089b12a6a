package com.bytedance.common.compat;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Sets a view's background drawable on every API level. */
public final class ViewBackgroundCompat {
    private ViewBackgroundCompat() {
    }

    public static void setBackground(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }
}
