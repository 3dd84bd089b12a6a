package com.ss.android.settings;

import com.ss.android.article.base.app.AppContext;

/**
 * The settings the comment editor reads: the hint its box shows when a comment brings none, as the
 * server's settings last gave it.
 */
public class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public String getDefaultHint() {
        return AppContext.getInstance().getWriteCommentHint();
    }
}
