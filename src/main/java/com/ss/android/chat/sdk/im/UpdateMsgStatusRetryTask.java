/*
 * Storage task that updates a stored message via updateMessageByOriginCid and returns that call's
 * result. The record is matched by conversation id and the client message id, passed as a string.
 * The task writes the message's server id, status, origin CID and index, all read when the task
 * runs.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.storage.MessageCacheManager;
import com.ss.android.chat.sdk.storage.task.Task;

class UpdateMsgStatusRetryTask implements Task {
    final IMManager owner;
    final String conversationId;
    final ChatMessage message;

    UpdateMsgStatusRetryTask(IMManager owner, String conversationId, ChatMessage message) {
        this.owner = owner;
        this.conversationId = conversationId;
        this.message = message;
    }

    @Override
    public Object onRun() {
        return MessageCacheManager.getInstance().updateMessageByOriginCid(this.conversationId, String.valueOf(this.message.getClientMsgId()), this.message.getSvrMsgId(), this.message.getStatus(), this.message.getOriginCID(), this.message.getIndex());
    }
}
