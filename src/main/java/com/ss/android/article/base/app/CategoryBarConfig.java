package com.ss.android.article.base.app;

/**
 * How the main screen's category bar looks: its height in dp.
 */
public class CategoryBarConfig {
    private static final CategoryBarConfig INSTANCE = new CategoryBarConfig();
    private static final int DEFAULT_HEIGHT_DP = 40;

    public static CategoryBarConfig getInstance() {
        return INSTANCE;
    }

    public int getHeightDp() {
        return DEFAULT_HEIGHT_DP;
    }
}
