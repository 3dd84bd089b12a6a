package com.ss.android.article.base.feature.detail.view;

import com.ss.android.article.base.feature.detail2.article.web.ArticleWebPresenter;

/**
 * Keeps the title the article's web page reports; an empty title keeps the one before.
 */
public class DefaultTitleUpdater implements TitleUpdater {
    private final ArticleWebPresenter presenter;
    private String title;

    public DefaultTitleUpdater(ArticleWebPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateTitle(String title) {
        if (title != null && !title.isEmpty()) {
            this.title = title;
        }
    }

    public String getTitle() {
        return title;
    }
}
