package com.ss.android.article.common.im;

/**
 * Sets the background colour a {@link MineTagView} paints with, for tags whose colour is not the theme's.
 */
public final class TagColors {

    private TagColors() {
    }

    public static void setBackgroundColor(MineTagView tag, int color) {
        tag.bgColor = color;
        tag.bgPaint.setColor(color);
        tag.invalidate();
    }
}
