/*
 * Holds the app's version code, which ArticleApplication passes to its base class.
 */
package com.ss.android.article.lite;

public final class AppConstants {
    public static final Integer VERSION_CODE = 1219;
}
