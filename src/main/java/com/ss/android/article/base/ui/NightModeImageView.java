/*
 * Reads the night flag each time the view is attached to a window and either lays a translucent
 * black filter over the image or clears one, so a view reattached after a mode change follows the
 * current mode.
 */
package com.ss.android.article.base.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ss.android.theme.NightMode;

/**
 * An image view that is dimmed while the app shows its night theme.
 */
public class NightModeImageView extends ImageView {

    public NightModeImageView(Context context) {
        super(context);
    }

    public NightModeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NightModeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (NightMode.isNightMode()) {
            // SRC_ATOP keeps transparent pixels clear.
            setColorFilter(0x80000000, PorterDuff.Mode.SRC_ATOP);
        } else {
            clearColorFilter();
        }
    }
}
