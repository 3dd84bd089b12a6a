/*
 * Storage task that stores one message through insertOrUpdateMessage and returns that call's
 * result. The conversation id is derived from the message by MessageUtils.getPeerId when the task
 * runs.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.log.MessageUtils;
import com.ss.android.chat.sdk.storage.MessageCacheManager;
import com.ss.android.chat.sdk.storage.task.Task;

class SaveMessageTask implements Task {
    final IMManager owner;
    final ChatMessage message;

    SaveMessageTask(IMManager owner, ChatMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public Object onRun() {
        String conversationId = MessageUtils.getPeerId(message);
        return MessageCacheManager.getInstance().insertOrUpdateMessage(conversationId, message);
    }
}
