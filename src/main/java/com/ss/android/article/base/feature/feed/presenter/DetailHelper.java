package com.ss.android.article.base.feature.feed.presenter;

/**
 * The feed data provider's name for {@link ArticleQueryHandler}.
 */
public class DetailHelper extends ArticleQueryHandler {
    public DetailHelper(ArticleQueryListener listener) {
        super(listener);
    }
}
