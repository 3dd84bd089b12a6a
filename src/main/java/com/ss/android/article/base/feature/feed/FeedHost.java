package com.ss.android.article.base.feature.feed;

/**
 * A screen that hosts feed pages. Pages that need the host's one-time setup register a listener
 * and are told once that setup is done.
 */
public interface FeedHost {

    interface Listener {
        void onReady();
    }

    void addFeedListener(Listener listener);

    void removeFeedListener(Listener listener);
}
