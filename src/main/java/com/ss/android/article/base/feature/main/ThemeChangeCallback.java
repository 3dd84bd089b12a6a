package com.ss.android.article.base.feature.main;

import com.ss.android.common.callback.EventCallback;

/**
 * Passes a change between day and night mode on to the main screen.
 */
class ThemeChangeCallback implements EventCallback {
    final ArticleMainActivityBase activity;

    ThemeChangeCallback(ArticleMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public Object onCallback(Object... args) {
        activity.onDayNightThemeChanged();
        return null;
    }
}
