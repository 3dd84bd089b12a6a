/*
 * Dims the loaded image with one shared half-black colour filter while night mode is on. nightMode
 * records the applied state so the filter is replaced only when the mode changes.
 * onNightModeChanged forwards to setNightMode, and each attach to a window re-reads
 * NightMode.isNightMode().
 */
package com.ss.android.article.common;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import com.ss.android.image.AsyncImageView;
import com.ss.android.theme.NightMode;

/**
 * An {@link AsyncImageView} that is dimmed while the app shows its night theme.
 */
public class NightModeAsyncImageView extends AsyncImageView {

    public NightModeAsyncImageView(Context context) {
        super(context);
    }

    public NightModeAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NightModeAsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NightModeAsyncImageView(Context context, com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    /**
     * Alpha 0x80 is half-opaque black. SRC_ATOP tints only the image's own non-transparent pixels,
     * so transparent areas stay clear.
     */
    private static final PorterDuffColorFilter NIGHT_FILTER =
            new PorterDuffColorFilter(0x80000000, PorterDuff.Mode.SRC_ATOP);

    private boolean nightMode;

    public void setNightMode(boolean night) {
        // Equal values return early. A new view starts with nightMode false, so
        // setNightMode(false) on it sets no filter at all.
        if (night != nightMode) {
            nightMode = night;
            setColorFilter(night ? NIGHT_FILTER : null);
        }
    }

    public void setPlaceHolderImage(int resId) {
        getHierarchy().setPlaceholderImage(resId);
    }

    public void onNightModeChanged(boolean night) {
        setNightMode(night);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach, so a view that was detached while the theme changed picks up the
        // current mode.
        setNightMode(NightMode.isNightMode());
    }
}
