/*
 * Background task whose result is ConversationStore's unsynced messages for one conversation id
 * and type. onRun passes the stored id and type straight through.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.sdk.storage.ConversationStore;
import com.ss.android.chat.sdk.storage.task.Task;

class ChatQueryTask implements Task {

    final IMManager manager;

    final String conversationId;

    final int type;

    ChatQueryTask(IMManager manager, String conversationId, int type) {
        this.manager = manager;
        this.conversationId = conversationId;
        this.type = type;
    }

    @Override
    public Object onRun() {
        return ConversationStore.getInstance().getUnsyncedMessages(conversationId, type);
    }
}
