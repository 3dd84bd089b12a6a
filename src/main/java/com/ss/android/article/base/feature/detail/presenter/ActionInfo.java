package com.ss.android.article.base.feature.detail.presenter;

import com.ss.android.article.base.feature.model.Article;

/** An action the reader takes on an article (favor, unfavor and the like) sent to the server. */
public class ActionInfo {
    public final int action;
    public final Article article;

    public ActionInfo(int action, Article article) {
        this.action = action;
        this.article = article;
    }
}
