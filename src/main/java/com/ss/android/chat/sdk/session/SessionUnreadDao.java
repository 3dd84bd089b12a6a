package com.ss.android.chat.sdk.session;

import com.ss.android.chat.sdk.storage.MessageCacheManager;

/** Unread messages of a conversation as stored on this device. */
public final class SessionUnreadDao {
    private static final SessionUnreadDao instance = new SessionUnreadDao();

    private SessionUnreadDao() {
    }

    public static SessionUnreadDao getInstance() {
        return instance;
    }

    public int queryUnreadCount(String conversationId) {
        return MessageCacheManager.getInstance().countUnread(conversationId);
    }
}
