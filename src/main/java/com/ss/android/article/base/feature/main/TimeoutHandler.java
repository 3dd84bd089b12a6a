/*
 * Handles the watcher's delayed timeout message. The no-argument Handler constructor ties it to
 * the looper of the thread that built the watcher. The first message after no show sets timedOut
 * and calls onTimeout once.
 */
package com.ss.android.article.base.feature.main;

import android.os.Handler;
import android.os.Message;

class TimeoutHandler extends Handler {
    final FeedFirstShowWatcher owner;

    TimeoutHandler(FeedFirstShowWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.firstShowReceived || owner.timedOut) {
            return;
        }
        owner.timedOut = true;
        owner.callback.onTimeout();
    }
}
