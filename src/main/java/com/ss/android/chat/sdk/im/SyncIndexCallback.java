/*
 * Callback that ignores its argument and walks the group ids in the request's message list. It
 * maps each id to its in-memory last index, or 0 when the model lacks it. Ids whose index equals
 * the one recorded in owner.lastSyncTimes are skipped, then syncMessages is called with the map
 * and false.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.sdk.idl.messagelist2.MessageListIdl;
import com.ss.android.chat.sdk.storage.task.Callback;

import java.util.HashMap;
import java.util.Iterator;

class SyncIndexCallback implements Callback {
    final IMManager owner;
    final MessageListIdl request;

    SyncIndexCallback(IMManager owner, MessageListIdl request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onCallback(Object o) {
        HashMap indexMap = new HashMap();
        Iterator iterator = this.request.getMessageList().getGroupIds().iterator();

        while (iterator.hasNext()) {
            String conversationId = (String) iterator.next();
            Conversation innerConv = this.owner.conversationModel.getConversation(conversationId);
            long conversationIndex = 0;

            if (innerConv != null) {
                conversationIndex = innerConv.getLastIndex();
            }

            if (this.owner.lastSyncTimes == null) {
                // lastSyncTimes is created on first use and shared through the owner across
                // callbacks.
                this.owner.lastSyncTimes = new HashMap();
            }

            // For example, a recorded 50 with a current 50 is skipped, while a current 52 is
            // synced and recorded as 52.
            if (this.owner.lastSyncTimes.containsKey(conversationId) && this.owner.lastSyncTimes.get(conversationId).equals(conversationIndex)) {
                continue;
            }

            indexMap.put(conversationId, (conversationIndex));

            // An index of 0 is never recorded, so conversations missing from the model are
            // requested on every callback.
            if (conversationIndex > 0) {
                this.owner.lastSyncTimes.put(conversationId, conversationIndex);
            }
        }

        // Called even when every id was skipped and the map is empty.
        this.owner.syncMessages(indexMap, false);
    }
}
