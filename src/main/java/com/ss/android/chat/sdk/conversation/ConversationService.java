package com.ss.android.chat.sdk.conversation;

import com.ss.android.chat.client.chat.Conversation;

import java.util.List;

/**
 * The SDK's in-memory conversation table, as used by the group sync. IMManager implements the
 * abstract methods; the sync callbacks use the names of the defaults, each of which is the
 * matching IMManager operation.
 */
public interface ConversationService {
    Conversation getConversation(String conversationId);

    void insertOrUpdateConversations(List<Conversation> list);

    void markAllInited();

    void markConversationsInited(List<Conversation> list);

    /** Those of the remote conversations whose local copy lags behind; null for a null/empty input. */
    List<Conversation> getConversationsNeedUpdate(List<Conversation> remote);

    void markLocalConversationInited();

    void syncConversationIndex(List<Conversation> list);

    void updateUnreadCounts(List<Conversation> list);

    default void addConversations(List<Conversation> list) {
        insertOrUpdateConversations(list);
    }

    default List<Conversation> filterNeedRefresh(List<Conversation> remote) {
        return getConversationsNeedUpdate(remote);
    }

    default void initConversations(List<Conversation> list) {
        markConversationsInited(list);
    }

    /** The server list could not be had: the conversations stored locally stand. */
    default void loadLocalConversations() {
        markLocalConversationInited();
    }

    default void notifySyncFinished() {
        markAllInited();
    }

    /** Nothing to undo: loadLocalConversations has already made the local list current. */
    default void notifySyncFailed() {
    }

    default void updateConversations(List<Conversation> list) {
        updateUnreadCounts(list);
    }

    /** The messages of these conversations were pulled: they count as initialized. */
    default void onMultiGroupsLoaded(List<Conversation> list) {
        markConversationsInited(list);
    }
}
