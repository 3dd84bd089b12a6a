/*
 * Storage task that writes a conversation's message list via
 * MessageCacheManager.insertOrUpdateMessages and returns that call's result. The list is looked up
 * in the map when the task runs, not when it is built, so changes to the map in between are seen.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.sdk.storage.MessageCacheManager;
import com.ss.android.chat.sdk.storage.task.Task;

import java.util.HashMap;
import java.util.List;

class SaveMessageListTask implements Task {
    final IMManager owner;
    final String conversationId;
    final HashMap messagesByConversation;

    SaveMessageListTask(IMManager owner, String conversationId, HashMap messagesByConversation) {
        this.owner = owner;
        this.conversationId = conversationId;
        this.messagesByConversation = messagesByConversation;
    }

    @Override
    public Object onRun() {
        return MessageCacheManager.getInstance().insertOrUpdateMessages(conversationId, (List) messagesByConversation.get(conversationId));
    }
}
