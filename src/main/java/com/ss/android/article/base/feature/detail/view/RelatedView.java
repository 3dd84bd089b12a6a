package com.ss.android.article.base.feature.detail.view;

/** The part of an article page that shows what goes with it (its title among them). */
public interface RelatedView {
}
