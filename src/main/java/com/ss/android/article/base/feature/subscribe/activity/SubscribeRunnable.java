/*
 * Sends a subscribe button's current subscription state for its entry to the feed count manager,
 * as a Runnable. Any exception thrown along the way is caught and dropped.
 */
package com.ss.android.article.base.feature.subscribe.activity;

import com.ss.android.article.base.feature.app.manager.FeedCountManager;

class SubscribeRunnable implements Runnable {
    final SubscribeButton button;

    SubscribeRunnable(SubscribeButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        try {
            FeedCountManager.getInstance(this.button.getContext()).updateSubscribeState(this.button.entryItem, this.button.entryItem.isSubscribed());
        } catch (Exception e) {
            // failures are ignored
        }
    }
}
