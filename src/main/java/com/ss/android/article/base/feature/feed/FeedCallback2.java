package com.ss.android.article.base.feature.feed;

/**
 * Told when the reader chose "more" on a feed item's panel, with the feed's category.
 */
public interface FeedCallback2 {
    void onMoreAction(String category);
}
