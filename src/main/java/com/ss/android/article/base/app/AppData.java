package com.ss.android.article.base.app;

/**
 * The app's data under its other name; see {@link AppContext}.
 */
public class AppData extends AppContext {

    protected AppData(com.ss.android.common.AppContext app) {
        super(app);
    }

    public static AppData inst() {
        return (AppData) getInstance();
    }
}
