/*
 * Delivers the result of DetailDataManager.loadRelated to the detail view by passing both the
 * article and its ArticleInfo to showArticleInfo.
 */
package com.ss.android.article.base.feature.detail2.article.web;

import com.ss.android.article.base.feature.detail.model.ArticleInfo;
import com.ss.android.article.base.feature.detail2.data.DetailDataManager;
import com.ss.android.article.base.feature.model.Article;

class ArticleInfoCallback implements DetailDataManager.DataCallback<Article, ArticleInfo> {

    final ArticleDetailPresenter presenter;

    ArticleInfoCallback(ArticleDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Article article, ArticleInfo data) {
        // With no view attached, the data is dropped rather than kept for later.
        if (presenter.hasMvpView()) {
            presenter.getMvpView().showArticleInfo(article, data);
        }
    }

}
