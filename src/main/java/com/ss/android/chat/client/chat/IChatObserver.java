/*
 * Callbacks for conversation-list changes. Each map holds only the affected conversation keyed by
 * id, except onQueryConversation, which receives the whole list.
 */
package com.ss.android.chat.client.chat;

import java.util.Map;

/** Conversation-list changes, keyed by conversation id. */
public interface IChatObserver {
    void onAddConversation(Map<String, Conversation> conversationMap);

    void onConversationNotify();

    void onDelConversation(Map<String, Conversation> conversationMap);

    void onQueryConversation(Map<String, Conversation> conversationMap);

    void onUpdateConversation(Map<String, Conversation> conversationMap);
}
