/*
 * Refreshes the category list through the owner's activity. Returning false removes this handler
 * from the queue, so it runs only once.
 */
package com.ss.android.article.base.feature.main;

import android.os.MessageQueue;

class QueueIdleHandler implements MessageQueue.IdleHandler {
    final IdlePreDrawListener owner;

    QueueIdleHandler(IdlePreDrawListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean queueIdle() {
        owner.activity.refreshCategoryList();
        return false;
    }
}
