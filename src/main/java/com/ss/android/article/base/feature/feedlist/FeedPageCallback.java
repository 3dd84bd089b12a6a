package com.ss.android.article.base.feature.feedlist;

/**
 * The page a feed list sits in: the list is active only while its page is the one shown.
 */
public interface FeedPageCallback {
    boolean isPrimaryPage();
}
