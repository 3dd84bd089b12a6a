package com.ss.android.article.base.feature.detail2.article.view;

import com.ss.android.article.base.feature.detail.model.ArticleDetailContext;
import com.ss.android.article.base.feature.detail.model.ArticleInfo;
import com.ss.android.article.base.feature.detail.presenter.ActionInfo;
import com.ss.android.article.base.feature.model.Article;

/** The article page as its presenter drives it: loaded details, information, related and actions. */
public interface ArticleDetailView extends WebDetailView {
    void showArticleInfo(Article article, ArticleInfo info);

    void showDetailContext(ArticleDetailContext detail);

    void showRelated(Article article, ArticleDetailContext detail);

    void showFavorResult(ActionInfo action, Boolean success);
}
