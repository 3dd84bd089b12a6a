package com.ss.android.chat.sdk.storage;

import com.ss.android.chat.sdk.task.Task2;

/**
 * Drops the message store's cached list of table names, so the next access reads it again from
 * the database (after a login change the tables of another user may have appeared).
 */
class CacheReleaseTask implements Task2<Object> {
    final MessageCacheManager owner;

    CacheReleaseTask(MessageCacheManager owner) {
        this.owner = owner;
    }

    @Override
    public Object onRun() {
        synchronized (owner) {
            owner.tableNames = null;
        }
        return null;
    }
}
