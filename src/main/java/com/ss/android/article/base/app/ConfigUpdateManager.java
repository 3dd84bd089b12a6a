package com.ss.android.article.base.app;

/**
 * Knows whether the app has its lite UI style from the server config, and tells the one waiting
 * callback when the config arrives.
 */
public class ConfigUpdateManager {

    public interface Callback {
        void onConfigUpdated();
    }

    private static final ConfigUpdateManager INSTANCE = new ConfigUpdateManager();
    private static Callback sCallback;

    private volatile boolean liteUiStyle;

    public static ConfigUpdateManager getInstance() {
        return INSTANCE;
    }

    public static synchronized void setCallback(Callback callback) {
        sCallback = callback;
    }

    public boolean hasLiteUiStyle() {
        return liteUiStyle;
    }
}
