/*
 * Background task that stores a batch of messages for one conversation through
 * MessageCacheManager.saveMessages and returns its result.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.sdk.storage.MessageCacheManager;
import com.ss.android.chat.sdk.storage.task.Task;

import java.util.LinkedList;

class SaveMessagesTask implements Task {

    final IMManager manager;

    final String conversationId;

    /**
     * This is a raw LinkedList, so element types are not checked here, and the list goes to
     * saveMessages as given.
     */
    final LinkedList messages;

    SaveMessagesTask(IMManager manager, String conversationId, LinkedList messages) {
        this.manager = manager;
        this.conversationId = conversationId;
        this.messages = messages;
    }

    @Override
    public Object onRun() {
        return MessageCacheManager.getInstance().saveMessages(conversationId, messages);
    }
}
