package com.ss.android.chat.sdk.conversation;

import android.text.TextUtils;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.chat.IChatObserver;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.IMsgObserver;
import com.ss.android.chat.client.msg.SessionItem;
import com.ss.android.chat.sdk.idl.markread.ReadInfo;
import com.ss.android.chat.sdk.log.MessageUtils;
import com.ss.android.chat.sdk.storage.ConversationStore;
import com.ss.android.chat.sdk.storage.MessageCacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The conversations of the logged-in user, in memory, kept in step with the conversation store.
 * Every change is announced to the IChatObserver observers (added, updated, deleted, or the whole
 * list on query). "Synced" means the list has been loaded once (from the server sync or, failing
 * that, from the store); IMManager waits for it before it reads the list.
 */
public class ConversationManager {
    private final Map<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();
    private volatile boolean synced;

    public synchronized Conversation getConversation(String conversationId) {
        return conversationId == null ? null : conversations.get(conversationId);
    }

    /** The conversation's last message, or null. */
    public ChatMessage getLastMessage(String conversationId) {
        Conversation c = getConversation(conversationId);
        return c == null ? null : c.getLastMessage();
    }

    public boolean isSynced() {
        return synced;
    }

    private synchronized Map<String, Conversation> snapshot() {
        return new HashMap<String, Conversation>(conversations);
    }

    private static Map<String, Conversation> one(Conversation c) {
        Map<String, Conversation> m = new HashMap<String, Conversation>();
        m.put(c.getConversationId(), c);
        return m;
    }

    private void notifyUpdated(Conversation c) {
        if (c != null) {
            IMClient.notifyObserves(IChatObserver.class).onUpdateConversation(one(c));
        }
    }

    /** Announces the whole list: as conversations, and as session items for the message list. */
    public void queryConversations() {
        Map<String, Conversation> all = snapshot();
        IMClient.notifyObserves(IChatObserver.class).onQueryConversation(all);
        Map<String, SessionItem> sessions = new HashMap<String, SessionItem>();
        for (Map.Entry<String, Conversation> e : all.entrySet()) {
            sessions.put(e.getKey(), Conversation.convertConversationToSessionItem(e.getValue()));
        }
        IMClient.notifyObserves(IMsgObserver.class).onSessionQuery(sessions);
    }

    /** Reloads the list from the store. */
    public void syncConversations() {
        List<Conversation> stored = ConversationStore.getInstance().loadSessions();
        synchronized (this) {
            conversations.clear();
            for (Conversation c : stored) {
                conversations.put(c.getConversationId(), c);
            }
            synced = true;
            notifyAll();
        }
        queryConversations();
    }

    public synchronized void clearConversations() {
        conversations.clear();
        synced = false;
    }

    public synchronized HashMap<String, Long> getLastIndexMap() {
        HashMap<String, Long> map = new HashMap<String, Long>();
        for (Conversation c : conversations.values()) {
            map.put(c.getConversationId(), c.getLastIndex());
        }
        return map;
    }

    public synchronized int getTotalUnreadCount() {
        int total = 0;
        for (Conversation c : conversations.values()) {
            if (c.getUnReadMsgCount() > 0) {
                total += c.getUnReadMsgCount();
            }
        }
        return total;
    }

    /** The unread count drops to 0. */
    public void markConversationRead(String conversationId) {
        Conversation c = getConversation(conversationId);
        if (c != null && c.getUnReadMsgCount() != 0) {
            c.setUnReadMsgCount(0);
            ConversationStore.getInstance().insertOrUpdateSession(c);
            notifyUpdated(c);
        }
    }

    /** Moves the local read index forward; false when it was already there (nothing to tell the server). */
    public boolean updateLocalReadIndex(ReadInfo readInfo) {
        if (readInfo == null) {
            return false;
        }
        Conversation c = getConversation(readInfo.getGroupId());
        if (c == null || readInfo.getIndex() <= c.getLocalReadIndex()) {
            return false;
        }
        c.setLocalReadIndex(readInfo.getIndex());
        ConversationStore.getInstance().insertOrUpdateSession(c);
        return true;
    }

    public void markMessageRead(ChatMessage message) {
        if (message == null) {
            return;
        }
        MessageCacheManager.getInstance().markRead(message);
        Conversation c = getConversation(MessageUtils.getPeerId(message));
        if (c != null && c.getUnReadMsgCount() > 0) {
            c.setUnReadMsgCount(c.getUnReadMsgCount() - 1);
            ConversationStore.getInstance().insertOrUpdateSession(c);
            notifyUpdated(c);
        }
    }

    /** The other side read up to these indexes (read notify): what is read is no longer unread here. */
    public void handleReadNotify(List<ReadInfo> readInfos) {
        if (readInfos == null) {
            return;
        }
        for (ReadInfo info : readInfos) {
            Conversation c = getConversation(info.getGroupId());
            if (c == null) {
                continue;
            }
            if (info.getIndex() > c.getLocalReadIndex()) {
                c.setLocalReadIndex(info.getIndex());
            }
            if (info.getIndex() >= c.getLastIndex()) {
                c.setUnReadMsgCount(0);
            }
            ConversationStore.getInstance().insertOrUpdateSession(c);
            notifyUpdated(c);
        }
    }

    /** Forgets the conversation here and announces it as deleted. */
    public void deleteConversation(String conversationId) {
        removeConversation(conversationId);
    }

    /** Forgets the conversation here and announces it as deleted; returns it, or null if unknown. */
    public Conversation removeConversation(String conversationId) {
        Conversation c;
        synchronized (this) {
            c = conversationId == null ? null : conversations.remove(conversationId);
        }
        if (c != null) {
            IMClient.notifyObserves(IChatObserver.class).onDelConversation(one(c));
        }
        return c;
    }

    /**
     * New messages of a conversation (sent or received): the conversation (made if new) takes the
     * newest one as its last message and index, and counts the received unread ones.
     */
    public void updateConversationWithMessages(String conversationId, List<ChatMessage> messages) {
        if (TextUtils.isEmpty(conversationId) || messages == null || messages.isEmpty()) {
            return;
        }
        boolean added = false;
        Conversation c;
        synchronized (this) {
            c = conversations.get(conversationId);
            if (c == null) {
                c = new Conversation();
                c.setConversationId(conversationId);
                c.setInit(true);
                conversations.put(conversationId, c);
                added = true;
            }
        }
        int unread = 0;
        ChatMessage newest = null;
        for (ChatMessage m : messages) {
            if (m == null) {
                continue;
            }
            if (newest == null || m.getCreateTime() >= newest.getCreateTime()) {
                newest = m;
            }
            if (!m.isSelf() && m.getIsRead() == 0 && m.getIndex() > c.getLocalReadIndex()) {
                unread++;
            }
        }
        if (newest != null) {
            c.setLastMessage(newest);
            c.setLastMsgTime(newest.getCreateTime());
            if (newest.getIndex() > c.getLastIndex()) {
                c.setLastIndex(newest.getIndex());
            }
        }
        c.setUnReadMsgCount(Math.max(0, c.getUnReadMsgCount()) + unread);
        ConversationStore.getInstance().insertOrUpdateSession(c);
        if (added) {
            IMClient.notifyObserves(IChatObserver.class).onAddConversation(one(c));
        } else {
            notifyUpdated(c);
        }
    }

    public void updateUgStatus(String conversationId, int ugStatus) {
        Conversation c = getConversation(conversationId);
        if (c != null) {
            c.setUgStatus(ugStatus);
            ConversationStore.getInstance().insertOrUpdateSession(c);
            notifyUpdated(c);
        }
    }

    public void updateUgLevel(String conversationId, int ugLevel) {
        Conversation c = getConversation(conversationId);
        if (c != null) {
            c.setUgLevel(ugLevel);
            ConversationStore.getInstance().insertOrUpdateSession(c);
            notifyUpdated(c);
        }
    }

    /** Server conversations: merged into the known ones (or added), kept in memory only. */
    public void insertOrUpdateConversations(List<Conversation> list) {
        if (list == null) {
            return;
        }
        synchronized (this) {
            for (Conversation src : list) {
                if (src == null || TextUtils.isEmpty(src.getConversationId())) {
                    continue;
                }
                Conversation dst = conversations.get(src.getConversationId());
                conversations.put(src.getConversationId(), Conversation.updateConversation(dst, src));
            }
        }
    }

    public void markConversationsInited(List<Conversation> list) {
        if (list == null) {
            return;
        }
        for (Conversation src : list) {
            Conversation c = src == null ? null : getConversation(src.getConversationId());
            if (c != null) {
                c.setInit(true);
            }
        }
    }

    /** The server sync is complete: every conversation counts as initialized. */
    public void markAllInited() {
        synchronized (this) {
            for (Conversation c : conversations.values()) {
                c.setInit(true);
            }
            synced = true;
            notifyAll();
        }
    }

    /** The server list could not be had: the stored conversations stand. */
    public void markLocalConversationInited() {
        List<Conversation> stored = ConversationStore.getInstance().loadSessions();
        synchronized (this) {
            for (Conversation c : stored) {
                if (!conversations.containsKey(c.getConversationId())) {
                    c.setInit(true);
                    conversations.put(c.getConversationId(), c);
                }
            }
            synced = true;
            notifyAll();
        }
    }

    /** The remote conversations that hold messages this side has not got yet (or are new here). */
    public synchronized List<Conversation> getConversationsNeedUpdate(List<Conversation> remote) {
        List<Conversation> result = new ArrayList<Conversation>();
        if (remote == null) {
            return result;
        }
        for (Conversation r : remote) {
            if (r == null) {
                continue;
            }
            Conversation local = conversations.get(r.getConversationId());
            if (local == null || local.getLastIndex() < r.getServerIndex()) {
                result.add(r);
            }
        }
        return result;
    }

    /** Takes the unread counts of these conversations as they are given. */
    public void updateUnreadCounts(List<Conversation> list) {
        if (list == null) {
            return;
        }
        for (Conversation src : list) {
            if (src == null) {
                continue;
            }
            Conversation c = getConversation(src.getConversationId());
            if (c == null) {
                synchronized (this) {
                    conversations.put(src.getConversationId(), src);
                }
                c = src;
            } else {
                c.setUnReadMsgCount(src.getUnReadMsgCount());
            }
            notifyUpdated(c);
        }
    }
}
