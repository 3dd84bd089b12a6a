/*
 * Reads preferences through one lazily created instance and sends every lookup to the main
 * settings file once SpMigrator reports migration done. The typed getters combine getPrefs, which
 * picks the file, with prefixKey, which adds the legacy file's prefix to the key. This makes reads
 * match where the migration wrote the values. The numbered getters and edit2 pass their arguments
 * through unchanged.
 */
package com.ss.android.article.base.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ss.android.newmedia.NewMediaApp;

/**
 * Reads preferences, redirecting to the merged main file once migration has run.
 */
public class PrefsHelper {
    private static PrefsHelper instance;

    private PrefsHelper() {
    }

    /**
     * Synchronized, so concurrent first calls share one instance.
     */
    public static synchronized PrefsHelper getInstance() {
        if (instance == null) {
            instance = new PrefsHelper();
        }
        return instance;
    }

    /**
     * Example: after migration, name category and key id become cat@id. Keys that already contain
     * @, empty keys, names without a prefix and a null name come back unchanged.
     */
    public static String prefixKey(String name, String key) {
        if (!TextUtils.isEmpty(key) && !key.contains("@") && SpMigrator.isMigrated() && !TextUtils
                .isEmpty(SpMigrator.prefixMap.get(name))) {
            key = SpMigrator.prefixMap.get(name) + key;
        }
        return key;
    }

    public int getInt(String key, int defValue) {
        // A null name means the main file, with the key left unprefixed.
        return getInt(null, key, defValue);
    }

    public int getInt(String myName, String key, int defValue) {
        return getPrefs(myName).getInt(prefixKey(myName, key), defValue);
    }

    public SharedPreferences.Editor getEditor(String name) {
        return getPrefs(name).edit();
    }

    public long getLong(String myName, String key, long defValue) {
        return getPrefs(myName).getLong(prefixKey(myName, key), defValue);
    }

    /**
     * A null or empty name, or any name after migration, resolves to main_app_settings.
     */
    public SharedPreferences getPrefs(String name) {
        String myName = name;
        if (TextUtils.isEmpty(name) || SpMigrator.isMigrated()) {
            myName = "main_app_settings";
        }
        return NewMediaApp.getAppContext().getSharedPreferences(myName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return getString(null, key, defValue);
    }

    public String getString(String myName, String key, String defValue) {
        return getPrefs(myName).getString(prefixKey(myName, key), defValue);
    }

    public boolean getBoolean(String myName, String key, boolean defValue) {
        return getPrefs(myName).getBoolean(prefixKey(myName, key), defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getBoolean(null, key, defValue);
    }

    public SharedPreferences.Editor edit(String name) {
        return this.getPrefs(name).edit();
    }

    public boolean getBoolean2(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public int getInt2(String key, int defValue) {
        return getInt(key, defValue);
    }

    public String getString4(String key, String defValue) {
        return getString(key, defValue);
    }

    public SharedPreferences.Editor edit2(String name) {
        return edit(name);
    }

    public SharedPreferences getDefaultPrefs() {
        return this.getPrefs(null);
    }
}
