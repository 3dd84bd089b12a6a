package com.ss.android.article.base.feature.feed;

/**
 * A screen showing feed pages (see {@link FeedFragment}), told when a refresh started by the back key
 * has finished.
 */
public interface FeedPageHost extends FeedFragment {

    void onBackRefreshDone();
}
