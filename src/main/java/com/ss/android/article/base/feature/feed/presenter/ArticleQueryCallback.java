package com.ss.android.article.base.feature.feed.presenter;

/**
 * The history lists' name for {@link ArticleQueryListener}.
 */
public interface ArticleQueryCallback extends ArticleQueryListener {
}
