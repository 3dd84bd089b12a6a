/*
 * Keeps one KeyValueStore per preferences file name in a static map: the store is created on first
 * open and reused after that, and each store wraps that file's SharedPreferences. Reads go
 * straight to SharedPreferences with the caller's default. Each write commits a single key through
 * its own editor with apply(), which updates memory at once and writes to disk asynchronously.
 */
package com.ss.android.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Named key-value stores kept on the device (shared preferences), one object per name. Writes are
 * applied in the background.
 */
public class KeyValueStore {

    private static final String DEFAULT_NAME = "key_value_store";
    /**
     * A plain HashMap, which is not thread-safe. Every access to it stays inside the synchronized
     * block in open().
     */
    private static final Map<String, KeyValueStore> STORES = new HashMap<>();

    private final SharedPreferences prefs;

    private KeyValueStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** The app's general store. */
    public static KeyValueStore getInstance(Context context) {
        return open(context, DEFAULT_NAME);
    }

    /** The store of this name. */
    public static KeyValueStore open(Context context, String name) {
        synchronized (STORES) {
            KeyValueStore store = STORES.get(name);
            if (store == null) {
                // Prefers the application context so the cached store keeps no activity alive.
                // When getApplicationContext() returns null, it falls back to the given context.
                store = new KeyValueStore(context.getApplicationContext() != null
                        ? context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE)
                        : context.getSharedPreferences(name, Context.MODE_PRIVATE));
                STORES.put(name, store);
            }
            return store;
        }
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    /**
     * Every put opens a separate editor, so several puts in a row are applied one by one, not as a
     * single atomic change.
     */
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putValue(String key, String value) {
        putString(key, value);
    }

    public void putValue(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putValue(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putValue(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
