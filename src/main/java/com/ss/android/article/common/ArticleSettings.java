package com.ss.android.article.common;

import com.ss.android.article.base.app.AppContext;

/** Article settings the server sends: how subscribe labels read (1 "subscribe", 2 "follow"). */
public class ArticleSettings {
    public static int getLabelMode() {
        return AppContext.getInstance().getPreferences().getInt("label_mode", 1);
    }
}
