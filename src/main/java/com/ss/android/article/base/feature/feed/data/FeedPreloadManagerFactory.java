/*
 * Supplies the instance that FeedPreloadManager.getInstance returns through Singleton.get, by
 * building a new FeedPreloadManager.
 */
package com.ss.android.article.base.feature.feed.data;

import com.ss.android.common.util.Singleton;

final class FeedPreloadManagerFactory extends Singleton {

    protected FeedPreloadManager createManager()
    {
        return new FeedPreloadManager();
    }

    @Override
    protected Object createInstance()
    {
        return createManager();
    }
}
