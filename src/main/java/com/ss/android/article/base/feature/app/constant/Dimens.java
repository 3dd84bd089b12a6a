package com.ss.android.article.base.feature.app.constant;

/**
 * Fixed distances, in pixels, between a feed row's icon and the pop-up opened from it.
 */
public final class Dimens {
    public static final int popupOffsetBelow = 0;
    public static final int popupOffsetAbove = 0;

    private Dimens() {
    }
}
