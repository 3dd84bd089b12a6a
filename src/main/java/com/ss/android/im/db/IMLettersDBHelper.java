/*
 * Opens the chat's SQLite database at version 1 and creates its user and session tables on first
 * use. One instance per process is kept, built on the application context.
 */
package com.ss.android.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The chat's local database: the letter users seen in chats and the per-session drafts. */
class IMLettersDBHelper extends SQLiteOpenHelper {
    static final String TABLE_USER = "letters_user";
    static final String TABLE_SESSION = "letters_session";
    private static IMLettersDBHelper sInstance;

    private IMLettersDBHelper(Context context) {
        super(context, "im_letters.db", null, 1);
    }

    static synchronized IMLettersDBHelper inst(Context context) {
        if (sInstance == null) {
            // The application context lets the shared instance outlive any activity that first
            // asked for it.
            sInstance = new IMLettersDBHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_USER + " (uid INTEGER PRIMARY KEY, name TEXT, avatar_url TEXT,"
                + " gender TEXT, has_new_dongtai INTEGER, blocking INTEGER)");
        // session_name is the primary key, so each session holds a single draft row.
        db.execSQL("CREATE TABLE " + TABLE_SESSION + " (session_name TEXT PRIMARY KEY, draft TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
