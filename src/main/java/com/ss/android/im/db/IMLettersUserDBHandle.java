/*
 * Keeps one user row per chat peer in the IM letters database and reads it back as a UserModel.
 * The first inst call creates the single instance; inst is synchronized on the class, so two
 * threads cannot each build one, and the context passed on later calls is ignored. Writes and
 * reads both go through the shared IMLettersDBHelper. The two booleans are stored as 1 and 0 in
 * integer columns, and any non-zero value reads back as true.
 */
package com.ss.android.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ss.android.account.model.UserModel;

/** Stores the users met in chats (name, avatar, gender, flags) by uid. */
public class IMLettersUserDBHandle {
    private static IMLettersUserDBHandle sInstance;
    private final IMLettersDBHelper mHelper;

    private IMLettersUserDBHandle(Context context) {
        mHelper = IMLettersDBHelper.inst(context);
    }

    public static synchronized IMLettersUserDBHandle inst(Context context) {
        if (sInstance == null) {
            sInstance = new IMLettersUserDBHandle(context);
        }
        return sInstance;
    }

    public void insertOrUpdateUser(UserModel user) {
        if (user == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("uid", user.getUserId());
        values.put("name", user.getUserName());
        values.put("avatar_url", user.getAvatarUrl());
        values.put("gender", user.getGender());
        values.put("has_new_dongtai", user.isHasNewDongtai() ? 1 : 0);
        values.put("blocking", user.isBlocking() ? 1 : 0);
        // CONFLICT_REPLACE deletes a row that clashes with a unique or primary key of the table
        // and then inserts this one. Storing the same user again therefore overwrites every column
        // instead of failing.
        mHelper.getWritableDatabase().insertWithOnConflict(IMLettersDBHelper.TABLE_USER, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Returns null when no user with this uid is stored. */
    public UserModel getUserById(long uid) {
        Cursor cursor = mHelper.getReadableDatabase().query(IMLettersDBHelper.TABLE_USER, null, "uid = ?",
                new String[]{String.valueOf(uid)}, null, null, null);
        try {
            // Only the first matching row is read. The finally block closes the cursor on this
            // early null return too.
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserModel user = new UserModel();
            user.setUserId(uid);
            user.setUserName(cursor.getString(cursor.getColumnIndex("name")));
            user.setAvatarUrl(cursor.getString(cursor.getColumnIndex("avatar_url")));
            user.setGender(cursor.getString(cursor.getColumnIndex("gender")));
            user.setHasNewDongtai(cursor.getInt(cursor.getColumnIndex("has_new_dongtai")) != 0);
            user.setBlocking(cursor.getInt(cursor.getColumnIndex("blocking")) != 0);
            return user;
        } finally {
            cursor.close();
        }
    }
}
