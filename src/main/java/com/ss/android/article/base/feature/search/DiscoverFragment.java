package com.ss.android.article.base.feature.search;

/**
 * The discover screen's fragment: a search page opened from the discover entry.
 */
public class DiscoverFragment extends SearchResultFragment {
}
