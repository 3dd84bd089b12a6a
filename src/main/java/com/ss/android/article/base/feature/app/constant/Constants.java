package com.ss.android.article.base.feature.app.constant;

import com.ss.android.account.AccountManager2;

/**
 * Addresses of the search service: the result page (format: from, keyword) and the suggestions.
 */
public class Constants {
    public static final String SEARCH_URL_FORMAT = AccountManager2.API_HOST + "/search/?from=%s&keyword=%s";
    public static final String SEARCH_SUGGESTION_URL = AccountManager2.API_HOST + "/2/article/search_sug/";
}
