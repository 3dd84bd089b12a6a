/*
 * Receives the result of DetailDataManager.loadComments and passes the article and its
 * ArticleDetailContext to the view's showRelated.
 */
package com.ss.android.article.base.feature.detail2.article.web;

import com.ss.android.article.base.feature.detail.model.ArticleDetailContext;
import com.ss.android.article.base.feature.detail2.data.DetailDataManager;
import com.ss.android.article.base.feature.model.Article;

class RelatedModelCallback implements DetailDataManager.DataCallback<Article, ArticleDetailContext> {

    final ArticleDetailPresenter presenter;

    RelatedModelCallback(ArticleDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Article article, ArticleDetailContext data) {
        // The hasMvpView check discards results that arrive when no view is attached.
        if (presenter.hasMvpView()) {
            presenter.getMvpView().showRelated(article, data);
        }
    }

}
