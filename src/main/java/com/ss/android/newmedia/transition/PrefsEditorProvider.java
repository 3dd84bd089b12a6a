/*
 * Wraps a SharedPreferences file reached through the application context. Each factory method
 * builds a new wrapper: get, getInstance and getProvider all lead to the same constructor, and
 * getInstance with no name opens the default file. The typed getters read straight from the
 * preferences, while the generic get reads the whole map.
 */
package com.ss.android.newmedia.transition;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Reads and writes one preferences file of the app (by default the app's own settings); each put is
 * applied at once.
 */
public class PrefsEditorProvider {

    private static final String DEFAULT_NAME = "app_setting";

    private final SharedPreferences prefs;

    private PrefsEditorProvider(Context context, String name) {
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefsEditorProvider get(Context context, String name) {
        return new PrefsEditorProvider(context, name);
    }

    public static PrefsEditorProvider getInstance(Context context, String name) {
        return get(context, name);
    }

    public static PrefsEditorProvider getProvider(Context context, String name) {
        return get(context, name);
    }

    public static PrefsEditorProvider getInstance(Context context) {
        return get(context, DEFAULT_NAME);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    /** The stored value of the key, or def when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        // getAll builds a map of every entry, so this costs more than a typed getter. A stored
        // value of a type other than T is still returned, and the cast fails only where the caller
        // uses it as a T.
        Map<String, ?> all = prefs.getAll();
        Object value = all.get(key);
        return value != null ? (T) value : def;
    }

    public <T> T getValue(String key, T def) {
        return get(key, def);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // it sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
