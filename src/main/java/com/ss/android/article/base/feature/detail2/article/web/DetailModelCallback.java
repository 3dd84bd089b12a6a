/*
 * Delivers the result of DetailDataManager.loadArticleInfo to the detail view through
 * showDetailContext, if a view is attached.
 */
package com.ss.android.article.base.feature.detail2.article.web;

import com.ss.android.article.base.feature.detail.model.ArticleDetailContext;
import com.ss.android.article.base.feature.detail2.data.DetailDataManager;
import com.ss.android.article.base.feature.model.Article;

class DetailModelCallback implements DetailDataManager.DataCallback<Article, ArticleDetailContext> {

    final ArticleDetailPresenter presenter;

    DetailModelCallback(ArticleDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Article article, ArticleDetailContext data) {
        // Only the ArticleDetailContext reaches the view, and the article argument is ignored.
        if (presenter.hasMvpView()) {
            presenter.getMvpView().showDetailContext(data);
        }
    }

}
