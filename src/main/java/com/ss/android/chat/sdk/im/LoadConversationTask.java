/*
 * Background task that loads one conversation by id through MessageCacheManager and returns
 * whatever loadConversation gives back as the task result, for a Callback to consume.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.sdk.storage.MessageCacheManager;
import com.ss.android.chat.sdk.storage.task.Task;

class LoadConversationTask implements Task {

    final IMManager manager;

    final String conversationId;

    LoadConversationTask(IMManager manager, String conversationId) {
        this.manager = manager;
        this.conversationId = conversationId;
    }

    @Override
    public Object onRun() {
        return MessageCacheManager.getInstance().loadConversation(conversationId);
    }
}
