/*
 * Handles the result of storing a conversation's messages. On true it counts messages in that
 * conversation's list that are neither the user's own nor read, then passes the list and the count
 * to IMsgObserver.onGetMsg. On false it reports a monitor error that includes the list size.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.log.Logger;
import com.ss.android.chat.sdk.storage.task.Callback;

import java.util.List;
import java.util.Map;

class OnGetMsgAfterInsertCallback implements Callback {
    final IMManager owner;
    final Map messagesByConversation;
    final String conversationId;

    OnGetMsgAfterInsertCallback(IMManager owner, Map messagesByConversation, String conversationId) {
        this.owner = owner;
        this.messagesByConversation = messagesByConversation;
        this.conversationId = conversationId;
    }

    @Override
    public void onCallback(Object a) {
        boolean cachedInDb = (Boolean)a;
        if (cachedInDb) {
            int unreadCount = 0;
            // For example, a list of one own message, one unread message from someone else and one
            // read message gives a count of 1. The map must hold a list for conversationId, or the
            // iteration throws.
            for (ChatMessage msg: ((List<ChatMessage>)this.messagesByConversation.get(this.conversationId))) {
                if (msg.isSelf() || msg.getIsRead() != 0) {
                    continue;
                }
                ++unreadCount;
            }
            String currentOwnerUid = String.valueOf(this.owner.getUid());
            IMClient.notifyObserves(IMsgObserver.class).onGetMsg(conversationId, (List) this.messagesByConversation.get(this.conversationId), unreadCount);
        } else {
            // This error path also reads the list's size, so the map entry must exist here too.
            Logger.monitorCmdError(1, -3001, "insertOrUpdateForPersonMsg get size " + ((List) this.messagesByConversation.get(this.conversationId)).size(), null);
        }
    }
}
