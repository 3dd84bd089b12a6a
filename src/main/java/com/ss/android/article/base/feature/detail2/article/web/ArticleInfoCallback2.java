/*
 * Passes article info loaded by DetailDataManager on to the presenter's view through
 * onArticleInfoLoaded. ArticleWebPresenter uses it when a finished page has no fresh cached info.
 * Results that arrive after the view detaches are dropped.
 */
package com.ss.android.article.base.feature.detail2.article.web;

import com.ss.android.article.base.feature.detail.model.ArticleInfo;
import com.ss.android.article.base.feature.detail2.data.DetailDataManager;
import com.ss.android.article.base.feature.model.Article;

class ArticleInfoCallback2 implements DetailDataManager.DataCallback<Article, ArticleInfo> {

        final ArticleWebPresenter presenter;

        ArticleInfoCallback2(ArticleWebPresenter presenter) {
            this.presenter = presenter;
        }
    @Override
    public void onLoaded(Article article, ArticleInfo item) {
        if (presenter.hasMvpView()) {
            presenter.getMvpView().onArticleInfoLoaded(article, item);
        }
    }

}
