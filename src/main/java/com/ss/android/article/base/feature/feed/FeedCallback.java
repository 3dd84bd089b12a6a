package com.ss.android.article.base.feature.feed;

/**
 * A feed page of the main screen's pager: the category it lists.
 */
public interface FeedCallback {
    String getCategory();
}
