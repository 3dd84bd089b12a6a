package com.ss.android.article.base.feature.detail.model;

import java.util.Map;

/**
 * The detail models a list screen keeps for its articles (by item key), shared while the list
 * lives; the list clears it (null) when it goes.
 */
public class DetailModelCache {
    private static Map<String, ArticleDetailContext> cache;

    public static synchronized void setCache(Map<String, ArticleDetailContext> models) {
        cache = models;
    }
}
