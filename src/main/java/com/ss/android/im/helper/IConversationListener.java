package com.ss.android.im.helper;

import com.ss.android.chat.client.chat.Conversation;

import java.util.Map;

/**
 * A conversation list's view of conversation events, as MessageHelper passes them on (on the
 * main thread); maps are keyed by conversation id.
 */
public interface IConversationListener {
    void onAddConversation(Map<String, Conversation> conversationMap);

    void onDelConversation(Map<String, Conversation> conversationMap);

    void onQueryConversation(Map<String, Conversation> conversationMap);

    void onUpdateConversation(Map<String, Conversation> conversationMap);
}
