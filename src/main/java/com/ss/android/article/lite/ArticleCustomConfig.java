package com.ss.android.article.lite;

/**
 * The lite app's own settings of the article framework. The app runs with the framework's
 * defaults, so this only marks the config applied, once per process.
 */
final class ArticleCustomConfig {
    private static boolean sInited;

    static synchronized void init() {
        sInited = true;
    }
}
