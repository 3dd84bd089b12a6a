package com.ss.android.article.base.feature.feed;

import android.app.Activity;

/**
 * The screen the feed pages live in, as the app knows it: its activity, the work it starts once
 * the feed has first shown (told to DelayInitListeners), and what it does with its current page.
 */
public interface FeedContext {

    /** Told when the screen starts the work it delays until the feed has first shown. */
    interface DelayInitListener {
        void onDelayInit();
    }

    Activity getActivity();

    void addFeedListener(DelayInitListener listener);

    void removeFeedListener(DelayInitListener listener);

    boolean isVideoPlayable();

    void onPageReady();

    int getFirstVisiblePosition();

    boolean onBackRefresh();

    void refreshCurrentFeed();

    void onPageReset();
}
