/*
 * Takes one DetailDataManager information load back to the page, keeping the presenter rather than
 * its view so that whether a view is attached is checked when the result arrives.
 */
package com.ss.android.article.base.feature.detail2.article.web;

import com.ss.android.article.base.feature.detail.model.ArticleInfo;
import com.ss.android.article.base.feature.detail2.data.DetailDataManager;
import com.ss.android.article.base.feature.model.Article;

/** Hands the information the page asked for (loadArticleInfo) to the view, if one is attached. */
public class ArticleInfoLoadCallback implements DetailDataManager.DataCallback<Article, ArticleInfo> {
    final ArticleWebPresenter presenter;

    ArticleInfoLoadCallback(ArticleWebPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(Article article, ArticleInfo info) {
        // A null info means the load failed. That result, or any result while no view is attached,
        // is dropped without telling anyone.
        if (info != null && presenter.hasMvpView()) {
            presenter.getMvpView().onArticleInfoLoaded(article, info);
        }
    }
}
