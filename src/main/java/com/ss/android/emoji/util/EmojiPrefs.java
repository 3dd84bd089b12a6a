/*
 * Reads and writes two emoji string settings, the common emoji list and the sort list, in a shared
 * key-value store. Each access first calls initStore, which creates the store lazily once using
 * double-checked locking on the volatile field. Both getters return an empty string when nothing
 * is stored.
 */
package com.ss.android.emoji.util;

import com.ss.android.common.app.AppContextHolder;
import com.ss.android.storage.KeyValueStore;

public class EmojiPrefs {

    @Deprecated
    private static volatile KeyValueStore store;

    private EmojiPrefs() {}

    public static String getCommonEmoji() {
        return getString("emoji_common", "");
    }

    public static void setCommonEmoji(String value) {
        putString("emoji_common", value);
    }

    private static void putString(String key, String value) {
        initStore();
        store.putString(key, value);
    }

    public static String getSortList() {
        return getString("emoji_sort_list", "");
    }

    private static String getString(String key, String defValue) {
        initStore();
        return store.getString(key, defValue);
    }

    public static void setSortList(String list) {
        putString("emoji_sort_list", list);
    }

    private static void initStore() {
        // The volatile read lets the unsynchronized first check see a fully set store, so the lock
        // is taken only while the store is still null.
        if (store == null) {
            synchronized (EmojiPrefs.class) {
                if (store == null) {
                    store = KeyValueStore.getInstance(AppContextHolder.getAppContext());
                }
            }
        }
    }
}
