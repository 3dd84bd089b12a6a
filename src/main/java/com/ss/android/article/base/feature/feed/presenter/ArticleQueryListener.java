package com.ss.android.article.base.feature.feed.presenter;

/**
 * Hears of a feed query's start and end. Lists name these onQueryStart/onQueryResult, the feed's data
 * provider onQueryStarted/onQueryFinished; the handler calls the first pair, which fall back on the second.
 */
public interface ArticleQueryListener {

    default void onQueryStart(ArticleQueryObj query) {
        onQueryStarted(query);
    }

    default void onQueryResult(boolean success, ArticleQueryObj query) {
        onQueryFinished(success, query);
    }

    default void onQueryStarted(ArticleQueryObj query) {
    }

    default void onQueryFinished(boolean success, ArticleQueryObj query) {
    }
}
