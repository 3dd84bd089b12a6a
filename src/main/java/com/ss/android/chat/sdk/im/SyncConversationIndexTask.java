/*
 * Runnable that asks the owner to sync messages for a list of conversations. For each conversation
 * it maps the id to the last index held in the owner's in-memory conversationModel, or 0 when the
 * model lacks it. It then calls syncMessages with that map and true. A null or empty list does
 * nothing.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.sdk.log.Logger;

import java.util.HashMap;
import java.util.List;

class SyncConversationIndexTask implements Runnable {
    final IMManager owner;
    final List conversations;

    SyncConversationIndexTask(IMManager owner, List conversations) {
        this.owner = owner;
        this.conversations = conversations;
    }

    @Override
    public void run() {
        if (this.conversations != null && this.conversations.size() > 0) {
            HashMap<String, Long> indexMap = new HashMap<String, Long>();

            Logger.info("sendAsynMsg...list size " + conversations.size());
            for (Conversation conv : (List<Conversation>) this.conversations) {
                // The index comes from the in-memory model; the passed conversation's own
                // getLastIndex is only logged.
                Conversation innerConv = this.owner.conversationModel.getConversation(conv.getConversationId());
                if (innerConv != null) {
                    Logger.info("sendAsynMsg...内存同步消息" + conv.getConversationId() + ": lastIndex " + innerConv.getLastIndex());
                    indexMap.put(conv.getConversationId(), (innerConv.getLastIndex()));
                } else {
                    Logger.info("sendAsynMsg...同步消息" + conv.getConversationId() + ": lastIndex is 0" + " ===" + conv.getLastIndex());
                    // Conversations unknown to the model are synced from index 0.
                    indexMap.put(conv.getConversationId(), (0l));
                }
            }

            this.owner.syncMessages(indexMap, true);
        }
    }
}
