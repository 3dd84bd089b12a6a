package com.ss.android.article.base.feature.search;

/**
 * The screen that holds a search: it closes the search when the fragment is done.
 */
public interface SearchHost {
    void exitSearch();
}
