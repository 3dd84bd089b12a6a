/*
 * Storage task that writes a conversation's message list via
 * MessageCacheManager.insertOrUpdateMessages and returns that call's result. It accepts any Map,
 * and the list is looked up when the task runs, so changes to the map in between are seen.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.sdk.storage.MessageCacheManager;
import com.ss.android.chat.sdk.storage.task.Task;

import java.util.List;
import java.util.Map;

class SaveMessageMapTask implements Task {
    final IMManager owner;
    final String conversationId;
    final Map messagesByConversation;

    SaveMessageMapTask(IMManager owner, String conversationId, Map messagesByConversation) {
        this.owner = owner;
        this.conversationId = conversationId;
        this.messagesByConversation = messagesByConversation;
    }

    @Override
    public Object onRun() {
        return MessageCacheManager.getInstance().insertOrUpdateMessages(conversationId, (List) messagesByConversation.get(conversationId));
    }
}
