/*
 * Runnable, posted after the first feed draw, that puts a visible FeedVisibilityEvent on the
 * EventBus.
 */
package com.ss.android.article.base.feature.feedlist;

import com.ss.android.messagebus.EventBus;

class FeedShowPoster implements Runnable {
    final FeedListAdapter.FeedShowListener listener;

    FeedShowPoster(FeedListAdapter.FeedShowListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        EventBus.post(new FeedListAdapter.FeedVisibilityEvent(true));
    }
}
