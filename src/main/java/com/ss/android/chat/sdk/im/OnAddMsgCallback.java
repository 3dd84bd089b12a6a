/*
 * Handles the result of storing a batch of messages. When the result is false, every message in
 * the batch gets status 3. In either case the single message is logged and reported to
 * IMsgObserver.onAddMsg for the conversation.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.log.Logger;
import com.ss.android.chat.sdk.storage.task.Callback;

import java.util.LinkedList;

class OnAddMsgCallback implements Callback {
    final IMManager owner;

    final LinkedList messages;
    final ChatMessage message;
    final String conversationId;

    OnAddMsgCallback(IMManager owner, LinkedList messages, ChatMessage message, String conversationId) {
        this.owner = owner;

        this.messages = messages;
        this.message = message;
        this.conversationId = conversationId;
    }

    @Override
    public void onCallback(Object arg) {
        // The argument must be a non-null Boolean; anything else makes the cast or unboxing throw
        // before any notification.
        boolean cachedInDb = (Boolean) arg;
        if (!cachedInDb) {
            for (ChatMessage msg: (LinkedList<ChatMessage>) messages) {
                // The messages are updated in place, so the reported message reflects the new
                // status if it belongs to the batch.
                msg.setStatus(3);
            }
        }
        Logger.debug("onAddMsg: msg=" + message);
        IMClient.notifyObserves(IMsgObserver.class).onAddMsg(conversationId, message);
    }
}
