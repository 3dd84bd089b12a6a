package com.ss.android.article.base.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;

/**
 * A progress bar's spinner: turns the given drawable a full circle as the bar's level runs.
 */
public class IndeterminateDrawable extends RotateDrawable {
    public IndeterminateDrawable(Drawable drawable) {
        setDrawable(drawable);
        setFromDegrees(0F);
        setToDegrees(360F);
    }
}
