package com.ss.android.article.base.feature.feed;

/**
 * A list adapter that shows feed rows.
 */
public interface IFeedAdapter {
}
