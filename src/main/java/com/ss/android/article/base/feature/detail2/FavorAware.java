package com.ss.android.article.base.feature.detail2;

/** A detail page that must get ready (save its state) before its article's favor changes. */
public interface FavorAware {
    void beforeFavor();
}
