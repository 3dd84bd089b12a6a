/*
 * Reads and writes chat drafts in the session table through the shared database helper, one row
 * per session name. insertOrUpdateLettersDraft creates or replaces the row, while
 * updateLettersDraft only changes a row that already exists.
 */
package com.ss.android.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Stores each chat session's unsent draft by session name. */
public class IMLettersSessionDBHandle {
    private static IMLettersSessionDBHandle sInstance;
    private final IMLettersDBHelper mHelper;

    private IMLettersSessionDBHandle(Context context) {
        mHelper = IMLettersDBHelper.inst(context);
    }

    public static synchronized IMLettersSessionDBHandle inst(Context context) {
        if (sInstance == null) {
            sInstance = new IMLettersSessionDBHandle(context);
        }
        return sInstance;
    }

    /** Returns null when the session has no stored row. */
    public String getLettersDraftBySessionName(String sessionName) {
        Cursor cursor = mHelper.getReadableDatabase().query(IMLettersDBHelper.TABLE_SESSION, new String[]{"draft"},
                "session_name = ?", new String[]{sessionName}, null, null, null);
        try {
            // A row whose draft is null also yields null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            // Closed in finally, so the cursor is released even when reading fails.
            cursor.close();
        }
    }

    public void insertOrUpdateLettersDraft(String sessionName, String draft) {
        ContentValues values = new ContentValues();
        values.put("session_name", sessionName);
        values.put("draft", draft);
        // CONFLICT_REPLACE deletes any row with the same session_name and inserts the new one, so
        // this works whether or not the session was stored before.
        mHelper.getWritableDatabase().insertWithOnConflict(IMLettersDBHelper.TABLE_SESSION, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateLettersDraft(String sessionName, String draft) {
        ContentValues values = new ContentValues();
        values.put("draft", draft);
        // When no row matches, nothing changes and no row is created.
        mHelper.getWritableDatabase().update(IMLettersDBHelper.TABLE_SESSION, values, "session_name = ?",
                new String[]{sessionName});
    }
}
