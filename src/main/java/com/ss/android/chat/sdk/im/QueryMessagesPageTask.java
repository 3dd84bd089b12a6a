/*
 * Background task that asks MessageCacheManager for a page of a conversation's messages, keyed by
 * fromTime and count, and returns that page as the task result. Unlike QueryMessagesFromTimeTask,
 * it passes only the three stored fields.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.sdk.storage.MessageCacheManager;
import com.ss.android.chat.sdk.storage.task.Task;

class QueryMessagesPageTask implements Task {

    final IMManager manager;

    final String conversationId;

    final long fromTime;

    final int count;

    QueryMessagesPageTask(IMManager manager, String conversationId, long fromTime, int count) {
        this.manager = manager;
        this.conversationId = conversationId;
        this.fromTime = fromTime;
        this.count = count;
    }

    @Override
    public Object onRun() {
        return MessageCacheManager.getInstance().queryMessagesPage(conversationId, fromTime, count);
    }
}
