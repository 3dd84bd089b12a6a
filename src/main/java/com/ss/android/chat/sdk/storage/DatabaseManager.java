package com.ss.android.chat.sdk.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.ss.android.chat.sdk.log.Logger;
import com.ss.android.common.app.AppContextHolder;

/**
 * The IM SDK's SQLite database (one file per install). The tables (one message table per user,
 * the conversation table) are made by the stores on first use, so the helper itself creates none.
 */
public final class DatabaseManager {
    private static final String DB_NAME = "ss_im_sdk.db";
    private static final int DB_VERSION = 1;
    private static DatabaseManager instance;
    private final SQLiteOpenHelper helper;

    private DatabaseManager(Context context) {
        helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager(AppContextHolder.getContext());
        }
        return instance;
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /** Runs a statement that returns nothing; false when it failed. */
    public boolean execute(String sql) {
        try {
            db().execSQL(sql);
            return true;
        } catch (Exception e) {
            Logger.error("im db execute failed: " + e.getMessage());
            return false;
        }
    }

    public Cursor query(String sql, String[] args) {
        return db().rawQuery(sql, args);
    }

    /** Number of rows changed. */
    public int update(String table, ContentValues values, String where, String[] args) {
        return db().update(table, values, where, args);
    }

    /** True when at least one row was deleted. */
    public boolean delete(String table, String where, String[] args) {
        return db().delete(table, where, args) > 0;
    }

    public SQLiteStatement compile(String sql) {
        return db().compileStatement(sql);
    }

    public long insert(String table, ContentValues values) {
        return db().insert(table, null, values);
    }

    /** Inserts the row, replacing one with the same primary key; -1 on failure. */
    public long insertOrReplace(String table, ContentValues values) {
        return db().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void beginTransaction() {
        db().beginTransaction();
    }

    public void setTransactionSuccessful() {
        db().setTransactionSuccessful();
    }

    public void endTransaction() {
        db().endTransaction();
    }
}
