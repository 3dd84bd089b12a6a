package com.ss.android.article.base.feature.feed;

/**
 * A screen with a feed that tells when the feed is ready.
 */
public interface FeedFragment {

    interface Callback {
        void onReady();
    }

    void registerCallback(Callback callback);

    void unregisterCallback(Callback callback);
}
