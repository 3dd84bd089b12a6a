package com.ss.android.article.base.feature.app.constant;

/**
 * The search result page's address (format: from, keyword), as the search screen names it.
 */
public class UrlConfig {
    public static final String SEARCH_URL = Constants.SEARCH_URL_FORMAT;
}
