package com.ss.android.chat.sdk.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.im.IMManager;
import com.ss.android.chat.sdk.log.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The stored conversations (one row per conversation id, the conversation as JSON), and the
 * per-conversation questions asked of the message tables ("ssim_" + conversation id, see
 * MessageCacheManager).
 */
public class ConversationStore {
    private static final String TABLE = "ssim_conversation";
    private static ConversationStore instance;
    private final Gson gson = new Gson();
    private boolean tableReady;

    private ConversationStore() {
    }

    public static synchronized ConversationStore getInstance() {
        if (instance == null) {
            instance = new ConversationStore();
        }
        return instance;
    }

    private synchronized void ensureTable() {
        if (!tableReady) {
            tableReady = DatabaseManager.getInstance().execute("CREATE TABLE IF NOT EXISTS " + TABLE
                    + "(conversation_id TEXT PRIMARY KEY, data TEXT, modify_time BIGINT)");
        }
    }

    /** Stores (or replaces) the conversation; false when it has no id or the write failed. */
    public synchronized boolean insertOrUpdateSession(Conversation conversation) {
        if (conversation == null || TextUtils.isEmpty(conversation.getConversationId())) {
            return false;
        }
        ensureTable();
        try {
            ContentValues cv = new ContentValues();
            cv.put("conversation_id", conversation.getConversationId());
            cv.put("data", gson.toJson(conversation));
            cv.put("modify_time", conversation.getModifyTime());
            return DatabaseManager.getInstance().insertOrReplace(TABLE, cv) != -1;
        } catch (Exception e) {
            Logger.error("insertOrUpdateSession failed: " + e.getMessage());
            return false;
        }
    }

    /** Stores every conversation of the list; true only when all were stored. */
    public synchronized boolean insertOrUpdateSessions(List<Conversation> conversations) {
        if (conversations == null) {
            return false;
        }
        boolean all = true;
        for (Conversation c : conversations) {
            all &= insertOrUpdateSession(c);
        }
        return all;
    }

    /** The stored conversations. */
    public synchronized List<Conversation> loadSessions() {
        ensureTable();
        List<Conversation> list = new ArrayList<Conversation>();
        Cursor cursor = null;
        try {
            cursor = DatabaseManager.getInstance().query("SELECT data FROM " + TABLE, null);
            while (cursor != null && cursor.moveToNext()) {
                Conversation c = gson.fromJson(cursor.getString(0), Conversation.class);
                if (c != null) {
                    list.add(c);
                }
            }
        } catch (Exception e) {
            Logger.error("loadSessions failed: " + e.getMessage());
        } finally {
            CursorUtils.close(cursor);
        }
        return list;
    }

    /** The newest message of the conversation, shown or not; null when it has none. */
    public ChatMessage getLatestMessage(String conversationId) {
        return MessageCacheManager.getInstance().getLastMessage(conversationId, false);
    }

    /** The newest count shown messages of the conversation, newest first. */
    public LinkedList<ChatMessage> getUnsyncedMessages(String conversationId, int count) {
        return MessageCacheManager.getInstance().getRecentMessages(conversationId, 0, Long.MAX_VALUE, count);
    }

    /**
     * How many of the current user's own messages lie after fromIndex, up to and including
     * toIndex, in the conversation.
     */
    public int getMySelfMessageCount(String conversationId, long fromIndex, long toIndex) {
        if (TextUtils.isEmpty(conversationId) || toIndex <= fromIndex) {
            return 0;
        }
        Cursor cursor = null;
        try {
            String table = "ssim_" + conversationId;
            cursor = DatabaseManager.getInstance().query("SELECT COUNT(*) FROM " + table
                            + " WHERE from_usr=? AND msg_index>? AND msg_index<=?",
                    new String[]{String.valueOf(IMManager.getInstance().getUid()), String.valueOf(fromIndex),
                            String.valueOf(toIndex)});
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Logger.error("getMySelfMessageCount failed: " + e.getMessage());
        } finally {
            CursorUtils.close(cursor);
        }
        return 0;
    }
}
