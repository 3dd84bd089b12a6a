package com.ss.android.article.base.res;

import com.ss.android.article.base.R;

/**
 * The article screens' backgrounds by day and by night.
 */
public final class ThemeRes {
    public static final int DAY_BACKGROUND = R.color.day_background;
    public static final int NIGHT_BACKGROUND = R.color.night_background;
}
