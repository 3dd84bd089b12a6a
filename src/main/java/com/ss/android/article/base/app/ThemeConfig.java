package com.ss.android.article.base.app;

import android.graphics.Color;

import com.ss.android.article.base.feature.category.activity.CategoryTabStrip;

/**
 * The colour scheme of the article screens' header. The app has one: light, on white.
 */
final class ThemeConfig {
    private static final ThemeConfig INSTANCE = new ThemeConfig();

    static ThemeConfig getInstance() {
        return INSTANCE;
    }

    int getColor() {
        return Color.WHITE;
    }

    boolean isDarkStyle() {
        return false;
    }

    int getStyleValue() {
        return CategoryTabStrip.Style.Light.value;
    }
}
