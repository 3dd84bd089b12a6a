/*
 * Stores chat messages in SQLite, one table per conversation named "ssim_" followed by the
 * conversation or peer id, and reads them back as ChatMessage objects. Most methods first call
 * ensureTable. On first use it loads the table list from sqlite_master into tableNames, creates
 * the table if it is missing and records its name, so later calls skip that lookup. Reads copy
 * every column except aid and svr_status into a new ChatMessage. Writes find a row by server id
 * (mid) when it is positive, otherwise by client id (cid) or origin client id (ocid). Rows with
 * is_show 0 are the ones the visible queries return, and rows with read_flag 0 are the ones
 * counted as unread.
 */
package com.ss.android.chat.sdk.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.util.ClientMsgIdUtil;
import com.ss.android.chat.sdk.im.IMManager;
import com.ss.android.chat.sdk.log.Logger;
import com.ss.android.chat.sdk.log.MessageUtils;
import com.ss.android.chat.sdk.task.AsyncExecutor;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds no per-conversation state of its own; the only shared state is the table-name cache
 * guarded by this instance's monitor.
 */
public class MessageCacheManager {

    /**
     * Lazily created on the first getInstance call and shared by every caller afterwards.
     */
    private static MessageCacheManager instance;
    /**
     * Cache of known table names, or null when not yet loaded or after clearCache. It is read and
     * changed under the instance lock in ensureTable, dropTable and clearCache, so those calls see
     * one consistent list.
     */
    List<String> tableNames = null;

    /**
     * Private so that getInstance is the only way to obtain the shared instance.
     */
    private MessageCacheManager() {
    }

    /**
     * Checks for null before and again inside the class lock, so only the first concurrent callers
     * pay for synchronization and only one instance is built.
     */
    public static MessageCacheManager getInstance() {
        if (instance == null) {
            synchronized (MessageCacheManager.class) {
                if (instance == null) {
                    instance = new MessageCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized with dropTable and clearCache so that checking the cache, creating the table
     * and recording its name happen as one step. Two threads opening a new conversation at once
     * therefore do not both try to create and record it.
     */
    private synchronized void ensureTable(String table) {
        if (tableNames == null) {
            tableNames = getTableNames();
        }
        // A name missing from the cache triggers the CREATE statement. Because that statement uses
        // IF NOT EXISTS, an existing table the cache did not know about is left intact and simply
        // gets recorded.
        if (!tableNames.contains(table)) {
            createTable(table);
            tableNames.add(table);
        }
    }

    /**
     * Builds the table DDL by string concatenation, so the name must already be a valid SQL
     * identifier. An empty or null name is ignored instead of producing broken SQL.
     */
    private synchronized void createTable(String table) {
        if (TextUtils.isEmpty(table)) {
            return;
        }
        // cid is the primary key, so a REPLACE with an existing cid overwrites that row.
        // read_flag, is_show and ocid default to 0 when an insert leaves them out.
        String createTableSql = "CREATE TABLE IF NOT EXISTS " + table
                + "(cid BIGINT PRIMARY KEY, mid BIGINT, did BIGINT, from_usr BIGINT, to_usr text, content text, msg_type int, msg_status int, create_time BIGINT, read_flag int default 0, is_show int default 0, ext text, ocid long default 0, aid int, msg_index BIGINT, svr_status int);";
        DatabaseManager.getInstance().execute(createTableSql);
    }

    /**
     * Returns the newest row by client id, or null when pid is empty, the table has no matching
     * row, or the query throws. With checkVisible true, only rows whose is_show and svr_status are
     * both 0 are considered; otherwise any row qualifies.
     */
    public ChatMessage getLastMessage(String pid, boolean checkVisible) {
        if (!TextUtils.isEmpty(pid)) {
            String table = "ssim_" + pid;
            ensureTable(table);
            Cursor cursor = null;
            try {
                String sql;
                if (checkVisible) {
                    sql = "select * from " + table + " WHERE is_show =?  AND svr_status =?  ORDER BY cid DESC LIMIT 1";
                    Logger.debugWithTag("imsdk", "sql:" + sql);
                    String[] whereArgs = new String[2];
                    whereArgs[0] = String.valueOf(String.valueOf(0));
                    whereArgs[1] = String.valueOf(0);
                    cursor = DatabaseManager.getInstance().query(sql, whereArgs);
                } else {
                    sql = "select * from " + table + " ORDER BY cid DESC LIMIT 1";
                    Logger.debugWithTag("imsdk", "sql:" + sql);
                    cursor = DatabaseManager.getInstance().query(sql, null);
                }
                // LIMIT 1 means at most one row, so a single moveToNext decides between building a
                // message and falling through to null.
                if (cursor != null && cursor.moveToNext()) {
                    ChatMessage message = new ChatMessage();
                    message.setClientMsgId(cursor.getLong(cursor.getColumnIndex("cid")));
                    message.setSvrMsgId(cursor.getLong(cursor.getColumnIndex("mid")));
                    message.setDeviceId(cursor.getLong(cursor.getColumnIndex("did")));
                    message.setFromUser(cursor.getLong(cursor.getColumnIndex("from_usr")));
                    message.setToUser(cursor.getString(cursor.getColumnIndex("to_usr")));
                    message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    message.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
                    message.setStatus(cursor.getInt(cursor.getColumnIndex("msg_status")));
                    message.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
                    message.setIsRead(cursor.getInt(cursor.getColumnIndex("read_flag")));
                    message.setIsShow(cursor.getInt(cursor.getColumnIndex("is_show")));
                    message.setExt(cursor.getString(cursor.getColumnIndex("ext")));
                    message.setOriginCID(cursor.getLong(cursor.getColumnIndex("ocid")));
                    message.setIndex(cursor.getLong(cursor.getColumnIndex("msg_index")));
                    Logger.error("===================getLastMsg===" + message.toString());
                    return message;
                }
            } catch (SQLiteException sqle) {
                sqle.printStackTrace();
                createTable(pid);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CursorUtils.close(cursor);
            }
        }
        return null;
    }

    /**
     * Returns up to limit rows whose msg_index is below msgIndex, newest first, without filtering
     * on is_show. Returns null (not an empty list) for an empty uid or a negative index. A limit
     * of zero or less becomes 20.
     */
    public LinkedList<ChatMessage> getMessagesByIndex(String uid, long msgIndex, int limit) {
        if (TextUtils.isEmpty(uid) || msgIndex < 0) {
            return null;
        }
        uid = String.valueOf(uid);
        if (limit <= 0) {
            limit = 20;
        }
        LinkedList<ChatMessage> messagelist = new LinkedList<>();
        Cursor cursor = null;
        String table = "ssim_" + uid;
        ensureTable(table);
        try {
            // The limit is appended as text, while msgIndex is bound as an argument. With stored
            // indexes 1 to 10, msgIndex 8 and limit 3, the query returns 7, 6 and 5, and they stay
            // in that order because each is appended to the end of the list.
            String sql = "select * from " + table + " WHERE msg_index<?  ORDER BY msg_index DESC, mid DESC LIMIT " + limit;
            cursor = DatabaseManager.getInstance().query(sql, new String[]{String.valueOf(msgIndex)});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ChatMessage message = new ChatMessage();
                    message.setClientMsgId(cursor.getLong(cursor.getColumnIndex("cid")));
                    message.setSvrMsgId(cursor.getLong(cursor.getColumnIndex("mid")));
                    message.setDeviceId(cursor.getLong(cursor.getColumnIndex("did")));
                    message.setFromUser(cursor.getLong(cursor.getColumnIndex("from_usr")));
                    message.setToUser(cursor.getString(cursor.getColumnIndex("to_usr")));
                    message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    message.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
                    message.setStatus(cursor.getInt(cursor.getColumnIndex("msg_status")));
                    message.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
                    message.setIsRead(cursor.getInt(cursor.getColumnIndex("read_flag")));
                    message.setIsShow(cursor.getInt(cursor.getColumnIndex("is_show")));
                    message.setExt(cursor.getString(cursor.getColumnIndex("ext")));
                    message.setOriginCID(cursor.getLong(cursor.getColumnIndex("ocid")));
                    message.setIndex(cursor.getLong(cursor.getColumnIndex("msg_index")));
                    messagelist.add(message);
                }
            }
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
            createTable(uid);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtils.close(cursor);
        }
        return messagelist;
    }

    /**
     * Pages backwards through visible rows (is_show 0), starting below the given client id. Unlike
     * getMessagesByIndex, it returns the page oldest first because each row is added to the front
     * of the list. Returns null for an empty uid; a limit of zero or less becomes 20; errors leave
     * a partial or empty list.
     */
    public LinkedList<ChatMessage> getRecentMessages(String uid, long firstMid, long firstCid, int limit) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        uid = String.valueOf(uid);
        if (limit <= 0) {
            limit = 20;
        }
        LinkedList<ChatMessage> messagelist = new LinkedList<>();
        Cursor cursor = null;
        String table = "ssim_" + uid;
        ensureTable(table);
        try {
            String sql;
            // Chooses one of three filters. A positive firstCid with no server id bounds by cid
            // only. A positive firstCid with a positive firstMid bounds by both ids. A
            // non-positive firstCid still applies cid<firstCid and orders by cid alone.
            if (firstCid > 0) {
                if (firstMid <= 0) {
                    sql = "select * from " + table + " WHERE cid<? and is_show=? ORDER BY cid DESC, mid DESC LIMIT " + limit;
                    cursor = DatabaseManager.getInstance().query(sql, new String[]{String.valueOf(firstCid), String.valueOf(0)});
                } else {
                    sql = "select * from " + table + " WHERE mid<? AND cid<? AND is_show=? ORDER BY cid DESC, mid DESC LIMIT " + limit;
                    cursor = DatabaseManager.getInstance().query(sql, new String[]{String.valueOf(firstMid), String.valueOf(firstCid), String.valueOf(0)});
                }
            } else {
                sql = "select * from " + table + " WHERE cid<? AND is_show=? ORDER BY cid DESC LIMIT " + limit;
                cursor = DatabaseManager.getInstance().query(sql, new String[]{String.valueOf(firstCid), String.valueOf(0)});
            }
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ChatMessage message = new ChatMessage();
                    message.setClientMsgId(cursor.getLong(cursor.getColumnIndex("cid")));
                    message.setSvrMsgId(cursor.getLong(cursor.getColumnIndex("mid")));
                    message.setDeviceId(cursor.getLong(cursor.getColumnIndex("did")));
                    message.setFromUser(cursor.getLong(cursor.getColumnIndex("from_usr")));
                    message.setToUser(cursor.getString(cursor.getColumnIndex("to_usr")));
                    message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    message.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
                    message.setStatus(cursor.getInt(cursor.getColumnIndex("msg_status")));
                    message.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
                    message.setIsRead(cursor.getInt(cursor.getColumnIndex("read_flag")));
                    message.setIsShow(cursor.getInt(cursor.getColumnIndex("is_show")));
                    message.setExt(cursor.getString(cursor.getColumnIndex("ext")));
                    message.setOriginCID(cursor.getLong(cursor.getColumnIndex("ocid")));
                    message.setIndex(cursor.getLong(cursor.getColumnIndex("msg_index")));
                    // Reverses the descending query order. With cids 1 to 10, firstCid 8 and limit
                    // 3, the cursor yields 7, 6, 5 and the list ends as 5, 6, 7.
                    messagelist.addFirst(message);
                }
            }
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
            createTable(uid);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtils.close(cursor);
        }
        return messagelist;
    }

    /**
     * Sets is_show to 1 on the stored row, which drops it from every query that filters on is_show
     * 0. The row is found by server id when the message has one, else by client id. The in-memory
     * message is changed only when at least one row was updated, so the return value and the
     * object stay consistent.
     */
    public boolean setMessageShown(ChatMessage message) {
        if (message == null) {
            return false;
        }
        String pid = MessageUtils.getPeerId(message);
        if (TextUtils.isEmpty(pid)) {
            return false;
        }
        String table = "ssim_" + pid;
        ensureTable(table);
        int affected = 0;
        try {
            ContentValues cv = new ContentValues();
            cv.put("is_show", 1);
            if (message.getSvrMsgId() > 0) {
                affected = DatabaseManager.getInstance().update(table, cv, "mid=?", new String[]{String.valueOf(message.getSvrMsgId())});
            } else {
                affected = DatabaseManager.getInstance().update(table, cv, "cid=?", new String[]{String.valueOf(message.getClientMsgId())});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean ret = affected > 0;
        if (ret) {
            message.setIsShow(1);
        }
        return ret;
    }

    /**
     * Removes the name from the cache before dropping the table, so a later ensureTable recreates
     * an empty table instead of trusting a stale entry. The DROP runs even when the name was never
     * cached, and the result of execute is returned as is.
     */
    public synchronized boolean dropTable(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return false;
        }
        if (tableNames == null) {
            tableNames = getTableNames();
        }
        String target = "ssim_" + pid;
        if (tableNames != null && tableNames.contains(target)) {
            Iterator<String> iterator = tableNames.iterator();
            // Removing from the list inside the loop is followed by an immediate break, so the
            // iterator is never advanced after the structural change.
            while (iterator.hasNext()) {
                String table = iterator.next();
                if (table.equals(target)) {
                    tableNames.remove(table);
                    break;
                }
            }
        }
        String sql = "DROP TABLE IF EXISTS " + target;
        return DatabaseManager.getInstance().execute(sql);
    }

    /**
     * Writes the message's status and ext into the row for its server id, or for its client id
     * when there is no server id. If the message has neither id, nothing is updated and the method
     * returns false. It also returns false when no user is signed in (uid not positive), and a
     * failure inside the try, including a null message, is logged and gives false.
     */
    public boolean updateMessageStatus(String table, ChatMessage message) {
        boolean ret = false;
        if (!TextUtils.isEmpty(table) && IMManager.getInstance().getUid() > 0) {
            String tname = "ssim_" + String.valueOf(table);
            ensureTable(tname);
            try {
                ContentValues cv = new ContentValues();
                cv.put("msg_status", message.getStatus());
                cv.put("ext", message.getExt());
                Logger.debugWithTag("imsdk", "update state cid=" + message.getClientMsgId() + " ext=" + message.getContent() + " status =" + message.getStatus());
                int affected = 0;
                if (message.getSvrMsgId() > 0) {
                    affected = DatabaseManager.getInstance().update(tname, cv, "mid=?", new String[]{String.valueOf(message.getSvrMsgId())});
                } else if (message.getClientMsgId() > 0) {
                    affected = DatabaseManager.getInstance().update(tname, cv, "cid=?", new String[]{String.valueOf(message.getClientMsgId())});
                }
                if (affected > 0) {
                    ret = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Used to stamp server results onto a locally created row found through its origin client id.
     * It sets mid and msg_status, and sets msg_index only when a positive index is supplied. The
     * update is skipped unless the user id and ocid are positive and either
     * MessageUtils.isNotGroupId accepts the table id or msgIndex is positive.
     */
    public boolean updateMessageByOriginCid(String table, String cid, long mid, int status, long ocid, long msgIndex) {
        boolean ret = false;
        if (!TextUtils.isEmpty(table) && IMManager.getInstance().getUid() > 0 && ocid > 0) {
            if (MessageUtils.isNotGroupId(table) || msgIndex > 0) {
                String tname = "ssim_" + String.valueOf(table);
                ensureTable(tname);
                try {
                    ContentValues cv = new ContentValues();
                    cv.put("mid", mid);
                    cv.put("msg_status", status);
                    if (msgIndex > 0) {
                        cv.put("msg_index", msgIndex);
                    }
                    Logger.debugWithTag("imsdk", "update state ocid=" + ocid + " " + cv.toString());
                    int affected = DatabaseManager.getInstance().update(tname, cv, "ocid=?", new String[]{String.valueOf(ocid)});
                    if (affected > 0) {
                        ret = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Stores a batch into one conversation table through a single compiled REPLACE statement.
     * Before writing, it reconciles each message with rows already stored so that ids and read or
     * show flags are kept. Returns false for empty input or when no user is signed in. Returns
     * true once at least one message has been handled; an exception stops the rest of the batch
     * and leaves any earlier messages written.
     */
    public boolean insertOrUpdateMessages(String uid, List<ChatMessage> messages) {
        if (TextUtils.isEmpty(uid) || messages == null || messages.size() == 0) {
            return false;
        }
        if (IMManager.getInstance().getUid() <= 0) {
            Logger.error("insertOrUpdate: uid is zero");
            return false;
        }
        boolean ret = false;
        String tname = "ssim_" + String.valueOf(uid);
        ensureTable(tname);
        SQLiteStatement statement = null;
        try {
            String sql = " REPLACE INTO " + tname + "(cid, mid, did, from_usr, to_usr, content, msg_type, msg_status, create_time, read_flag, is_show, ext, ocid, aid, msg_index, svr_status) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
            // Compiled once outside the loop and rebound for each message; the finally block
            // closes it whether or not the loop finishes.
            statement = DatabaseManager.getInstance().compile(sql);
            for (ChatMessage message : messages) {
                // Only messages sent by this user from this device keep or recover their local
                // ids. Every other message gets a freshly generated client id, so its identity in
                // the table comes from the server-id match further down.
                if (message.isSelf() && message.isCurrentDevice()) {

                    Cursor cursor;

                    // When the message already has a client id, the existing row supplies its
                    // origin client id, which falls back to the client id itself when the row has
                    // none. A stored ext is reused only when the message carries none.
                    if (message.getClientMsgId() > 0) {
                        cursor = DatabaseManager.getInstance().query("select * from " + tname + " where cid = ?", new String[]{String.valueOf(message.getClientMsgId())});
                        if (cursor != null && cursor.moveToNext()) {
                            message.setOriginCID(cursor.getLong(cursor.getColumnIndex("ocid")));
                            if (message.getOriginCID() <= 0) {
                                message.setOriginCID(message.getClientMsgId());
                            }
                            if (TextUtils.isEmpty(message.getExt())) {
                                message.setExt(cursor.getString(cursor.getColumnIndex("ext")));
                            }
                        }
                        CursorUtils.close(cursor);
                    } else if (message.getOriginCID() > 0) {
                        cursor = DatabaseManager.getInstance().query("select * from " + tname + " where ocid = ?", new String[]{String.valueOf(message.getOriginCID())});
                        boolean modified = false;
                        if (cursor != null && cursor.moveToNext()) {
                            modified = true;
                            message.setClientMsgId(cursor.getLong(cursor.getColumnIndex("cid")));
                            message.setIsRead(cursor.getInt(cursor.getColumnIndex("read_flag")));
                            message.setIsShow(cursor.getInt(cursor.getColumnIndex("is_show")));
                            message.setExt(cursor.getString(cursor.getColumnIndex("ext")));

                            if (TextUtils.isEmpty(message.getExt())) {
                                message.setExt(cursor.getString(cursor.getColumnIndex("ext")));
                            }
                        }
                        // Covers both an ocid with no stored row and a stored row whose cid is 0
                        // or less, so every message reaches the write with a positive client id.
                        if (message.getClientMsgId() <= 0) {
                            message.setClientMsgId(ClientMsgIdUtil.generate());
                        }
                        CursorUtils.close(cursor);
                        if (modified) {
                            DatabaseManager.getInstance().delete(tname, "ocid=?", new String[]{String.valueOf(message.getOriginCID())});
                        }
                    } else {
                        long cid = ClientMsgIdUtil.generate();
                        message.setClientMsgId(cid);
                        message.setOriginCID(cid);
                    }
                } else {
                    message.setClientMsgId(ClientMsgIdUtil.generate());
                }

                ContentValues cv = new ContentValues();
                cv.put("cid", message.getClientMsgId());
                cv.put("mid", message.getSvrMsgId());
                cv.put("did", message.getDeviceId());
                cv.put("from_usr", message.getFromUser());
                cv.put("to_usr", message.getToUser());
                cv.put("content", message.getContent());
                cv.put("msg_type", message.getMsgType());
                cv.put("msg_status", message.getStatus());
                cv.put("create_time", message.getCreateTime());
                cv.put("read_flag", message.getIsRead());
                cv.put("is_show", message.getIsShow());
                cv.put("ext", message.getExt());
                cv.put("ocid", message.getOriginCID());
                cv.put("aid", message.getAppId());
                cv.put("msg_index", message.getIndex());
                cv.put("svr_status", message.getSvrStatus());

                // an existing row with the same server id is updated in place; otherwise the message is inserted
                boolean insert = true;
                // Example: the message has mid 500, and a row with mid 500 is stored under cid 42
                // with read_flag 1. The message adopts cid 42 and read_flag 1, the row is updated
                // in place, and because one row changed, insert becomes false and the REPLACE is
                // skipped.
                if (message.getSvrMsgId() > 0) {
                    Cursor cursor = DatabaseManager.getInstance().query("select * from " + tname + " where mid = ?", new String[]{String.valueOf(message.getSvrMsgId())});
                    if (cursor != null && cursor.moveToNext()) {
                        message.setClientMsgId(cursor.getLong(cursor.getColumnIndex("cid")));
                        message.setIsRead(cursor.getInt(cursor.getColumnIndex("read_flag")));
                        message.setIsShow(cursor.getInt(cursor.getColumnIndex("is_show")));
                        long ocid = cursor.getLong(cursor.getColumnIndex("ocid"));
                        if (ocid > 0) {
                            message.setOriginCID(ocid);
                        }
                        cv.put("cid", message.getClientMsgId());
                        cv.put("read_flag", message.getIsRead());
                        cv.put("is_show", message.getIsShow());
                        cv.put("ocid", message.getOriginCID());
                        insert = DatabaseManager.getInstance().update(tname, cv, "mid=?", new String[]{String.valueOf(message.getSvrMsgId())}) == 0;
                    }
                    CursorUtils.close(cursor);
                }
                // Binds all sixteen columns in the order of the REPLACE column list. Android's
                // bindString rejects null, so a null to_usr, content or ext throws here and ends
                // the batch through the catch below.
                if (insert) {
                    Logger.debugWithTag("imsdk", "insert msg: " + cv.toString());
                    statement.clearBindings();
                    statement.bindLong(1, message.getClientMsgId());
                    statement.bindLong(2, message.getSvrMsgId());
                    statement.bindLong(3, message.getDeviceId());
                    statement.bindLong(4, message.getFromUser());
                    statement.bindString(5, message.getToUser());
                    statement.bindString(6, message.getContent());
                    statement.bindLong(7, message.getMsgType());
                    statement.bindLong(8, message.getStatus());
                    statement.bindLong(9, message.getCreateTime());
                    statement.bindLong(10, message.getIsRead());
                    statement.bindLong(11, message.getIsShow());
                    statement.bindString(12, message.getExt());
                    statement.bindLong(13, message.getOriginCID());
                    statement.bindLong(14, message.getAppId());
                    statement.bindLong(15, message.getIndex());
                    statement.bindLong(16, message.getSvrStatus());
                    statement.execute();
                } else {
                    Logger.debugWithTag("imsdk", "update msg: " + cv.toString());
                }
                // Set after each message rather than once at the end, so the result reports
                // progress even if a later message throws.
                ret = true;
            }
        } catch (Exception e) {
            // Any exception is logged with a monitor error code, and earlier writes are not rolled
            // back.
            Logger.monitorCmdError(-1, -3001, e.getMessage(), null);
            Logger.errorWithTag("imsdk", e.getMessage());
        } finally {
            CursorUtils.close(statement);
        }
        return ret;
    }

    /**
     * Returns the cached list when it is non-empty. Otherwise it reads the table rows of
     * sqlite_master into a new list, which it returns without storing in the cache. ensureTable
     * and dropTable are the callers that store it. A query failure is logged and yields whatever
     * was collected so far.
     */
    public List<String> getTableNames() {
        if (tableNames != null && tableNames.size() > 0) {
            return tableNames;
        }
        Cursor cursor = null;
        List<String> tableList = new LinkedList<>();
        try {
            cursor = DatabaseManager.getInstance().query("select * from sqlite_master where type='table'", null);
            if (cursor != null) {
                // moveToFirst followed by moveToNext means the loop starts reading from the second
                // row of the result.
                cursor.moveToFirst();
                while (cursor.moveToNext()) {
                    tableList.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            }
        } catch (Exception e) {
            Logger.errorWithTag("imsdk", e.getMessage());
        } finally {
            CursorUtils.close(cursor);
        }
        return tableList;
    }

    /**
     * Deletes the row by server id when positive, else by client id, and on success marks the
     * in-memory message with is_show 1. The ContentValues built here are not passed to the delete.
     */
    public boolean deleteMessage(ChatMessage message) {
        if (message == null) {
            return false;
        }
        String pid = MessageUtils.getPeerId(message);
        if (TextUtils.isEmpty(pid)) {
            return false;
        }
        String table = "ssim_" + pid;
        ensureTable(table);
        boolean ret = false;
        try {
            ContentValues cv = new ContentValues();
            cv.put("is_show", 1);
            if (message.getSvrMsgId() > 0) {
                ret = DatabaseManager.getInstance().delete(table, "mid=?", new String[]{String.valueOf(message.getSvrMsgId())});
            } else {
                ret = DatabaseManager.getInstance().delete(table, "cid=?", new String[]{String.valueOf(message.getClientMsgId())});
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ret) {
            message.setIsShow(1);
        }
        return ret;
    }

    /**
     * Sets is_show to 1 on every row of the conversation, which removes all of them from the
     * queries that filter on is_show 0. Returns true only when at least one row changed, so an
     * empty table gives false.
     */
    public boolean showAllMessages(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        String table = "ssim_" + uid;
        ensureTable(table);
        int affected = 0;
        try {
            ContentValues cv = new ContentValues();
            cv.put("is_show", 1);
            affected = DatabaseManager.getInstance().update(table, cv, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return affected > 0;
    }

    /**
     * Matches only on server id and does not check uid for emptiness. A message whose server id is
     * 0 therefore matches any stored row whose mid is also 0. Returns false for a null message or
     * when the query fails.
     */
    public boolean isMessageExist(String uid, ChatMessage message) {
        if (message != null) {
            boolean exists = false;
            String tname = "ssim_" + uid;
            ensureTable(tname);
            Cursor cursor = null;
            try {
                String sql = "select * from " + tname + " WHERE mid=? ";
                Logger.info("isMsgExist sql " + sql);
                cursor = DatabaseManager.getInstance().query(sql, new String[]{String.valueOf(message.getSvrMsgId())});
                // Uses the row count instead of moving the cursor, so several rows sharing one mid
                // still count as a single true.
                if (cursor != null && cursor.getCount() > 0) {
                    exists = true;
                }
                return exists;
            } catch (SQLiteException sqle) {
                sqle.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CursorUtils.close(cursor);
            }
        }
        return false;
    }

    /** Hides the message (is_show 1): what a local delete does. */
    public boolean saveMessage(ChatMessage message) {
        return setMessageShown(message);
    }

    /**
     * Forwards the whole batch, so all the id reconciliation rules of insertOrUpdateMessages
     * apply.
     */
    public boolean saveMessages(String conversationId, List<ChatMessage> messages) {
        return insertOrUpdateMessages(conversationId, messages);
    }

    /**
     * Wraps one message in a list so that a single message follows the same reconciliation and
     * REPLACE path as a batch.
     */
    public boolean insertOrUpdateMessage(String conversationId, ChatMessage message) {
        List<ChatMessage> list = new LinkedList<ChatMessage>();
        list.add(message);
        return insertOrUpdateMessages(conversationId, list);
    }

    /** The newest shown message of the conversation. */
    public ChatMessage queryLastMessage(String conversationId) {
        return getLatestVisibleMessage(conversationId);
    }

    /** A page of shown messages older than the given client id bound (see getRecentMessages). */
    public LinkedList<ChatMessage> queryMessagesFromTime(String conversationId, long firstMid, long firstCid, int limit) {
        return getRecentMessages(conversationId, firstMid, firstCid, limit);
    }

    /** A page of messages below msgIndex, or the newest page when msgIndex is 0 or less. */
    public LinkedList<ChatMessage> queryMessagesPage(String conversationId, long msgIndex, int limit) {
        // A positive index pages by msg_index. Otherwise the call passes firstMid 0 and firstCid
        // Long.MAX_VALUE, which selects the cid-only branch and effectively fetches the newest
        // visible rows, oldest first.
        return msgIndex > 0 ? getMessagesByIndex(conversationId, msgIndex, limit)
                : getRecentMessages(conversationId, 0, Long.MAX_VALUE, limit);
    }

    /** Drops the conversation's stored messages (deleting the session on this device). */
    public boolean loadConversation(String conversationId) {
        return dropTable(conversationId);
    }

    /** Forgets the cached table names; they are read again on next use. */
    public synchronized void clearCache() {
        tableNames = null;
    }

    /**
     * Submits a CacheReleaseTask built with this instance to AsyncExecutor, together with a
     * NoopCallback; nothing here waits for it to finish.
     */
    public void registerListeners() {
        AsyncExecutor.execute(new CacheReleaseTask(this), new NoopCallback(this));
    }

    /**
     * Sets read_flag to 1 on the row found by server id, or by client id when there is no server
     * id. The counter starts at -1, so an exception and an update that matched no row both return
     * false and leave the message unchanged.
     */
    public boolean markRead(ChatMessage message) {
        if (message == null) {
            return false;
        }
        String pid = MessageUtils.getPeerId(message);
        if (TextUtils.isEmpty(pid)) {
            return false;
        }
        String table = "ssim_" + pid;
        ensureTable(table);
        int affected = -1;
        try {
            ContentValues cv = new ContentValues();
            cv.put("read_flag", 1);

            if (message.getSvrMsgId() > 0) {
                affected = DatabaseManager.getInstance().update(table, cv, "mid=?", new String[]{String.valueOf(message.getSvrMsgId())});
            } else {
                affected = DatabaseManager.getInstance().update(table, cv, "cid=?", new String[]{String.valueOf(message.getClientMsgId())});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (affected > 0) {
            message.setIsRead(1);
        }
        return affected > 0;
    }

    /**
     * Marks every row not sent by the current user id as read. Returns true only when at least one
     * row changed, so a conversation already fully read returns false.
     */
    public boolean markOthersRead(String uid) {
        if (TextUtils.isEmpty(uid) || IMManager.getInstance().getUid() < 0) {
            return false;
        }
        try {
            String table = "ssim_" + uid;
            ensureTable(table);
            ContentValues cv = new ContentValues();
            cv.put("read_flag", 1);
            // Compares from_usr against the signed-in user id, bound as a string argument.
            int affected = DatabaseManager.getInstance().update(table, cv, "from_usr!=?", new String[]{String.valueOf(IMManager.getInstance().getUid())});
            if (affected > 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            createTable(uid);
        }
        return false;
    }

    /**
     * Sets msg_status to 3 on rows whose status is 1, and on rows whose status is 0 and that were
     * sent by the current user. Rows received from others with status 0 are left unchanged.
     * Failures are logged, and then createTable runs with the raw uid.
     */
    public void markUnsentAsFailed(String uid) {
        if (TextUtils.isEmpty(uid) || IMManager.getInstance().getUid() < 0) {
            return;
        }
        try {
            String table = "ssim_" + uid;
            ensureTable(table);
            ContentValues cv = new ContentValues();
            cv.put("msg_status", 3);
            DatabaseManager.getInstance().update(table, cv, "msg_status=? or (msg_status=? and from_usr=? )", new String[]{String.valueOf(1), String.valueOf(0), String.valueOf(IMManager.getInstance().getUid())});
        } catch (Exception e) {
            e.printStackTrace();
            createTable(uid);
        }
    }

    /**
     * Counts visible, unread rows from anyone other than the current user. Returns 0 for an empty
     * uid, an empty table or any query failure, so callers cannot tell an error from zero.
     */
    public int countUnread(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return 0;
        }
        String table = "ssim_" + uid;
        ensureTable(table);
        Cursor cursor = null;
        try {
            String sql = "select count(*) from " + table + " WHERE read_flag=? AND is_show=? AND from_usr!=?";
            cursor = DatabaseManager.getInstance().query(sql, new String[]{String.valueOf(0), String.valueOf(0), String.valueOf(IMManager.getInstance().getUid())});
            if (cursor != null && cursor.moveToNext()) {
                // count(*) always returns exactly one row, and its only column is read by
                // position.
                return cursor.getInt(0);
            }
        } catch (SQLiteException sqle) {
            sqle.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtils.close(cursor);
        }
        return 0;
    }

    /**
     * Same visibility filter as getLastMessage with checkVisible, but orders by msg_index and then
     * mid rather than by client id. The newest row in server order can therefore differ from the
     * newest row created locally.
     */
    public ChatMessage getLastServerMessage(String pid) {
        if (!TextUtils.isEmpty(pid)) {
            String table = "ssim_" + pid;
            ensureTable(table);
            Cursor cursor = null;
            try {
                String sql = "select * from " + table + " WHERE is_show =?  AND svr_status =?  ORDER BY msg_index DESC, mid DESC LIMIT 1";
                Logger.debugWithTag("imsdk", "sql:" + sql);
                String[] whereArgs = new String[2];
                whereArgs[0] = String.valueOf(String.valueOf(0));
                whereArgs[1] = String.valueOf(0);
                cursor = DatabaseManager.getInstance().query(sql, whereArgs);
                if (cursor != null && cursor.moveToNext()) {
                    ChatMessage message = new ChatMessage();
                    message.setClientMsgId(cursor.getLong(cursor.getColumnIndex("cid")));
                    message.setSvrMsgId(cursor.getLong(cursor.getColumnIndex("mid")));
                    message.setDeviceId(cursor.getLong(cursor.getColumnIndex("did")));
                    message.setFromUser(cursor.getLong(cursor.getColumnIndex("from_usr")));
                    message.setToUser(cursor.getString(cursor.getColumnIndex("to_usr")));
                    message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    message.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
                    message.setStatus(cursor.getInt(cursor.getColumnIndex("msg_status")));
                    message.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
                    message.setIsRead(cursor.getInt(cursor.getColumnIndex("read_flag")));
                    message.setIsShow(cursor.getInt(cursor.getColumnIndex("is_show")));
                    message.setExt(cursor.getString(cursor.getColumnIndex("ext")));
                    message.setOriginCID(cursor.getLong(cursor.getColumnIndex("ocid")));
                    message.setIndex(cursor.getLong(cursor.getColumnIndex("msg_index")));
                    Logger.error("===================getLastServerMsg===" + message.toString());
                    return message;
                }
            } catch (SQLiteException sqle) {
                sqle.printStackTrace();
                createTable(pid);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CursorUtils.close(cursor);
            }
        }
        return null;
    }

    /**
     * Always applies the is_show and svr_status filter.
     */
    public ChatMessage getLatestVisibleMessage(String pid) {
        return getLastMessage(pid, true);
    }

    /**
     * Returns the row with the highest positive server id regardless of is_show, so rows never
     * acknowledged by the server (mid 0) are never returned. Returns null for an empty pid, no
     * such row, or a failure.
     */
    public ChatMessage getMaxMidMessage(String pid) {
        if (!TextUtils.isEmpty(pid)) {
            String table = "ssim_" + pid;
            ensureTable(table);
            Cursor cursor = null;
            try {
                String sql = "select * from " + table + " WHERE mid> 0 ORDER BY mid DESC LIMIT 1 ";
                cursor = DatabaseManager.getInstance().query(sql, null);
                if (cursor != null && cursor.moveToNext()) {
                    ChatMessage message = new ChatMessage();
                    message.setClientMsgId(cursor.getLong(cursor.getColumnIndex("cid")));
                    message.setSvrMsgId(cursor.getLong(cursor.getColumnIndex("mid")));
                    message.setDeviceId(cursor.getLong(cursor.getColumnIndex("did")));
                    message.setFromUser(cursor.getLong(cursor.getColumnIndex("from_usr")));
                    message.setToUser(cursor.getString(cursor.getColumnIndex("to_usr")));
                    message.setContent(cursor.getString(cursor.getColumnIndex("content")));
                    message.setMsgType(cursor.getInt(cursor.getColumnIndex("msg_type")));
                    message.setStatus(cursor.getInt(cursor.getColumnIndex("msg_status")));
                    message.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
                    message.setIsRead(cursor.getInt(cursor.getColumnIndex("read_flag")));
                    message.setIsShow(cursor.getInt(cursor.getColumnIndex("is_show")));
                    message.setExt(cursor.getString(cursor.getColumnIndex("ext")));
                    message.setOriginCID(cursor.getLong(cursor.getColumnIndex("ocid")));
                    message.setIndex(cursor.getLong(cursor.getColumnIndex("msg_index")));
                    return message;
                }
            } catch (SQLiteException sqle) {
                sqle.printStackTrace();
                createTable(pid);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CursorUtils.close(cursor);
            }
        }
        return null;
    }

}
