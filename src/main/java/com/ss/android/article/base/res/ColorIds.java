/*
 * Holds the article screens' colour resource ids under short names, so screens read these fields
 * instead of R.color directly.
 */
package com.ss.android.article.base.res;

import com.ss.android.article.base.R;

/**
 * Ids of the article screens' colours.
 */
public final class ColorIds {
    /**
     * Tab text and the secondary colour each have a dark variant. tabTint has none.
     */
    public static final int tabText = R.color.theme_tab_text;
    public static final int tabTextDark = R.color.theme_tab_text_dark;
    public static final int tabTint = R.color.theme_tab_tint;
    public static final int secondary = R.color.theme_secondary;
    public static final int secondaryDark = R.color.theme_secondary_dark;
    /**
     * The digg label's colour in its normal and selected states.
     */
    public static final int digg_text_normal = R.color.digg_text_normal;
    public static final int digg_text_selected = R.color.digg_text_selected;
    public static final int circular_image_border = R.color.circular_image_border;
}
