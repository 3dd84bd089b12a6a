/*
 * Folds several legacy preference files into main_app_settings once, prefixing each copied key
 * according to its source file as listed in prefixMap. isMigrated caches a flag read from the main
 * file, and PrefsHelper uses it to redirect reads. migrate copies every value through one editor,
 * empties and deletes the legacy files, and sets the flag. On failure it counts the attempt, and
 * after four failed attempts it stops trying.
 */
package com.ss.android.article.base.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.common.utility.prefs.SharedPrefsEditorCompat;
import com.ss.android.newmedia.NewMediaApp;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SpMigrator {
    /**
     * Maps each legacy file name to its key prefix. PrefsHelper.prefixKey reads this map too, so
     * both sides use the same entries.
     */
    public static HashMap<String, String> prefixMap = new HashMap<>();
    private static String sharedPrefsDir = "shared_prefs";
    private static String xmlSuffix = ".xml";
    /**
     * Null until first read from the main file, then cached for the process.
     */
    private static Boolean migrated = null;

    static {
        prefixMap.put("category", "cat@");
        prefixMap.put("hotword", "hot@");
        prefixMap.put("promotion_config", "con@");
        prefixMap.put("sp_update_msg", "msg@");
        prefixMap.put("sp_update_notification", "not@");
    }

    /**
     * Moves the legacy preference files into the main file, prefixing their keys.
     */
    public static void migrate() {
        if (isMigrated()) {
            return;
        }
        if (!canRetryMigration()) {
            return;
        }

        Iterator<String> iterator = prefixMap.keySet().iterator();
        SharedPreferences mainPrefs = NewMediaApp.getAppContext()
                .getSharedPreferences("main_app_settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = mainPrefs.edit();
        String key;
        Object valueObj;
        try {
            while (iterator.hasNext()) {
                String name = iterator.next();
                if (!TextUtils.isEmpty(name)) {
                    SharedPreferences legacyPrefs = NewMediaApp.getAppContext().getSharedPreferences(name,
                            Context.MODE_PRIVATE);
                    // Each value is copied under its prefixed key. Types other than int, boolean,
                    // float, long and String, such as string sets, are not copied.
                    Map values = legacyPrefs.getAll();
                    if (values != null && values.size() > 0) {
                        Iterator keyIter = values.keySet().iterator();
                        while (keyIter.hasNext()) {
                            key = (String) keyIter.next();
                            valueObj = values.get(key);
                            if (!TextUtils.isEmpty(SpMigrator.prefixMap.get(name))) {
                                key = prefixMap.get(name) + key;
                            }
                            if (valueObj instanceof Integer) {
                                ed.putInt(key, (Integer) valueObj);
                            } else if (valueObj instanceof Boolean) {
                                ed.putBoolean(key, (Boolean) valueObj);
                            } else if (valueObj instanceof Float) {
                                ed.putFloat(key, (Float) valueObj);
                            } else if (valueObj instanceof Long) {
                                ed.putLong(key, (Long) valueObj);
                            } else if (valueObj instanceof String) {
                                ed.putString(key, (String) valueObj);
                            }
                        }
                        // Clears the legacy file asynchronously once its values are queued on the
                        // main editor.
                        SharedPrefsEditorCompat.apply(legacyPrefs.edit().clear());
                    }
                }
            }
            // Set before the flag is applied, so from here on in this process PrefsHelper reads
            // redirect to the main file.
            migrated = true;
            for (String name : prefixMap.keySet()) {
                deleteLegacyFile(name);
            }
            ed.putBoolean("main@is_sp_migrated", true);
            SharedPrefsEditorCompat.apply(ed);
        } catch (Exception e) {
            migrated = false;
            int count = mainPrefs.getInt("main@sp_migrate_count", 0);
            ed.putInt("main@sp_migrate_count", ++count);
            SharedPrefsEditorCompat.apply(ed);
        }
    }


    private static void deleteLegacyFile(String name) {
        if (!TextUtils.isEmpty(name)) {
            tryDelete(name);
        }
    }

    /**
     * Builds the path parentOfFilesDir/shared_prefs/name.xml (for example, one ending in
     * shared_prefs/category.xml) and deletes the file if it exists; the result of delete is
     * ignored.
     */
    private static void tryDelete(String name) {
        String dir = null;
        if (NewMediaApp.getAppContext().getFilesDir() != null
                && NewMediaApp.getAppContext().getFilesDir().getParentFile() != null) {
            dir = NewMediaApp.getAppContext().getFilesDir().getParentFile().getAbsolutePath();
        }
        if (!TextUtils.isEmpty(dir)) {
            dir = dir + "/" + sharedPrefsDir + "/";
            File file = new File(dir + name + xmlSuffix);
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }

    public static boolean isMigrated() {
        if (migrated == null) {
            SharedPreferences ps = NewMediaApp.getAppContext()
                    .getSharedPreferences("main_app_settings", Context.MODE_PRIVATE);
            migrated = ps.getBoolean("main@is_sp_migrated", false);
        }
        return migrated;
    }

    /**
     * Counts 0 through 3 are allowed, so up to four attempts run. After the fourth failure the
     * count is 4, and migrate returns early.
     */
    private static boolean canRetryMigration() {
        SharedPreferences mainPrefs = NewMediaApp.getAppContext()
                .getSharedPreferences("main_app_settings", Context.MODE_PRIVATE);
        int count = mainPrefs.getInt("main@sp_migrate_count", 0);
        if (count > 3) {
            return false;
        }
        return true;
    }
}
