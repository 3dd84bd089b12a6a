/*
 * Background task that queries a conversation's messages from MessageCacheManager, using a start
 * time and a count, and returns the result for a Callback.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.sdk.storage.MessageCacheManager;
import com.ss.android.chat.sdk.storage.task.Task;

class QueryMessagesFromTimeTask implements Task {

    final IMManager manager;

    final String conversationId;

    final long fromTime;

    final int count;

    QueryMessagesFromTimeTask(IMManager manager, String conversationId, long fromTime, int count) {
        this.manager = manager;
        this.conversationId = conversationId;
        this.fromTime = fromTime;
        this.count = count;
    }

    @Override
    public Object onRun() {
        // The second argument is fixed at 0L, with fromTime and count after it, so only
        // conversationId, fromTime and count vary from task to task.
        return MessageCacheManager.getInstance().queryMessagesFromTime(conversationId, 0L, fromTime, count);
    }
}
