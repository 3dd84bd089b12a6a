/*
 * Storage task that writes a list of messages for one conversation through
 * MessageCacheManager.insertOrUpdateMessages. The result of that call becomes the task's return
 * value.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.sdk.storage.MessageCacheManager;
import com.ss.android.chat.sdk.storage.task.Task;

import java.util.LinkedList;

class InsertMessagesTask implements Task {
    final IMManager owner;
    final String conversationId;
    final LinkedList messages;

    InsertMessagesTask(IMManager owner, String conversationId, LinkedList messages) {
        this.owner = owner;
        this.conversationId = conversationId;
        this.messages = messages;
    }

    @Override
    public Object onRun() {
        return MessageCacheManager.getInstance().insertOrUpdateMessages(this.conversationId, this.messages);
    }
}
