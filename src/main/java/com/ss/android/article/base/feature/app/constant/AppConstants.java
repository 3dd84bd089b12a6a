package com.ss.android.article.base.feature.app.constant;

/**
 * Addresses of the article service.
 */
public final class AppConstants {
    public static final String DESC_URL = "https://ib.service.example/2/article/desc/";
}
