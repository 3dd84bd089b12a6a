/*
 * Background task that stores one message through MessageCacheManager.saveMessage and returns that
 * call's result as the task result. It is the same save path MessageActionTask takes when
 * deleteFlag is false.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.storage.MessageCacheManager;
import com.ss.android.chat.sdk.storage.task.Task;

class SaveMessageTask2 implements Task {

    final IMManager manager;

    final ChatMessage message;

    SaveMessageTask2(IMManager manager, ChatMessage message) {
        this.manager = manager;
        this.message = message;
    }

    @Override
    public Object onRun() {
        return MessageCacheManager.getInstance().saveMessage(message);
    }
}
