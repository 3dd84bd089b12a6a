package com.ss.android.article.base.feature.detail.view;

/** Takes a new title for the article page, as its web page reports it. */
public interface TitleUpdater extends RelatedView {
    void updateTitle(String title);
}
