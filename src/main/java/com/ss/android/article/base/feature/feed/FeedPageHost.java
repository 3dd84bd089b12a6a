package com.ss.android.article.base.feature.feed;

/**
 * A screen showing feed pages, which tells registered callbacks about its feed; see {@link FeedFragment}.
 */
public interface FeedPageHost extends FeedFragment {
}
