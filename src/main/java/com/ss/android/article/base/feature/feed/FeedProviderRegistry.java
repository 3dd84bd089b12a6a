/*
 * Holds one process-wide map from feed category to the last-read position, stored as a
 * LastReadInfo built from the saved times and extra. All three methods lock the single instance,
 * so lists on different threads can save, read and drop entries without interleaving.
 */
package com.ss.android.article.base.feature.feed;

import com.ss.android.article.base.feature.feed.presenter.LastReadPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps, per feed category, where the reader last stopped, for the feed lists of this process.
 */
public class FeedProviderRegistry {
    private static final FeedProviderRegistry sInstance = new FeedProviderRegistry();

    private final Map<String, LastReadPresenter.LastReadInfo> lastReads =
            new HashMap<String, LastReadPresenter.LastReadInfo>();

    public static FeedProviderRegistry getInstance() {
        return sInstance;
    }

    /**
     * Null when nothing was saved for the category or when its entry was removed.
     */
    public synchronized LastReadPresenter.LastReadInfo getLastReadInfo(String category) {
        return lastReads.get(category);
    }

    /**
     * Replaces any earlier entry for the same category; a null category is accepted as a HashMap
     * key too.
     */
    public synchronized void saveLastReadInfo(String category, long readTime, long behotTime, long maxBehotTime,
                                              long lastRespTime, String extra) {
        lastReads.put(category, new LastReadPresenter.LastReadInfo(readTime, behotTime, maxBehotTime, lastRespTime, extra));
    }

    public synchronized void removeLastReadInfo(String category) {
        lastReads.remove(category);
    }
}
