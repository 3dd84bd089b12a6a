package com.ss.android.chat.client.chat;

/** Conversation-level operations; results come back through IChatObserver. */
public interface IChatService {
    /** Publishes every conversation in memory through IChatObserver.onQueryConversation. */
    void getAllConversation();

    int getAllConversationUnReadMsgCount();

    void markAllReaded(String sessionId);

    void markConversationAsRead(String sessionId);

    void markConversationAsDelete(String sessionId);

    void deleteConversation(String conversationId);

    void deleteSession(String sessionId, boolean isContinueChat);

    void querySessionList();

    void setConversationNotDisturb(String conversationId, int ugStatus);

    void setConversationTop(String conversationId, int ugLevel);
}
