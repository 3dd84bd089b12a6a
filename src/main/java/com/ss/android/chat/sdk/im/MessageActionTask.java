/*
 * Background task that either deletes or saves one message in MessageCacheManager, chosen by
 * deleteFlag, and returns the outcome boxed as a Boolean.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.storage.MessageCacheManager;
import com.ss.android.chat.sdk.storage.task.Task;

class MessageActionTask implements Task {

    final IMManager manager;

    final boolean deleteFlag;

    final ChatMessage message;

    MessageActionTask(IMManager manager, boolean deleteFlag, ChatMessage message) {
        this.manager = manager;
        this.deleteFlag = deleteFlag;
        this.message = message;
    }

    @Override
    public Object onRun() {
        // A true deleteFlag selects deleteMessage and a false one selects saveMessage. The Boolean
        // result lets the delete callbacks cast obj straight to boolean.
        return deleteFlag
                ? Boolean.valueOf(MessageCacheManager.getInstance().deleteMessage(message))
                : Boolean.valueOf(MessageCacheManager.getInstance().saveMessage(message));
    }
}
