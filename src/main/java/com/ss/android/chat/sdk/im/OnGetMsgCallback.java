/*
 * Handles the result of storing the messages held for peerId. On true it counts messages that are
 * neither the user's own nor read, then notifies IMsgObserver.onGetMsg only when the owner's
 * groupReadAllowed flag is set. On false it reports a monitor error with the list size.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.sdk.log.Logger;
import com.ss.android.chat.sdk.storage.task.Callback;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

class OnGetMsgCallback implements Callback {
    final IMManager owner;
    final HashMap messagesByConversation;
    final String peerId;

    OnGetMsgCallback(IMManager owner, HashMap messagesByConversation, String peerId) {
        this.owner = owner;
        this.messagesByConversation = messagesByConversation;
        this.peerId = peerId;
    }

    @Override
    public void onCallback(Object a) {
        boolean cachedInDb = ((Boolean)a).booleanValue();
        if (cachedInDb) {
            int unreadCount = 0;
            // The map value must be a LinkedList; any other list type makes the cast throw.
            for (ChatMessage msg: ((LinkedList<ChatMessage>)this.messagesByConversation.get(this.peerId))) {
                if (msg.isSelf() || msg.getIsRead() != 0) {
                    continue;
                }
                ++unreadCount;
            }
            // When the flag is false, the first successful result only sets it to true and
            // notifies no one, so later results notify. The flag is shared IMManager state, so
            // clearing it elsewhere suppresses one more notification.
            if (this.owner.groupReadAllowed) {
                IMClient.notifyObserves(IMsgObserver.class).onGetMsg(peerId, (List) this.messagesByConversation.get(this.peerId), unreadCount);
            } else {
                this.owner.groupReadAllowed = true;
            }
        } else {
            Logger.monitorCmdError(1, -3001, "get size " + ((LinkedList) this.messagesByConversation.get(this.peerId)).size(), null);
        }
    }
}
