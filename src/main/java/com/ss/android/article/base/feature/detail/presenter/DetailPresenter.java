package com.ss.android.article.base.feature.detail.presenter;

import com.ss.android.article.base.feature.model.Article;

/**
 * Loads what sharing an article's content needs: the article's current information, which its
 * detail helper brings back to the screen's handler.
 */
public class DetailPresenter {
    private final DetailHelper detailHelper;

    public DetailPresenter(DetailHelper detailHelper) {
        this.detailHelper = detailHelper;
    }

    public void loadShareContent(String itemKey, Article article, Object tag) {
        if (article != null) {
            detailHelper.loadArticleInfo(article, null, 0);
        }
    }
}
