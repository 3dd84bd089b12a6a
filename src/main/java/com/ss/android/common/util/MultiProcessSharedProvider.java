/*
 * Gives access to one preferences file named multi_process_config, opened in private mode on each
 * call. getReader returns the raw SharedPreferences for reads, while getPreferences and edit hand
 * out an Editor wrapper whose chained puts take effect only once apply() is called.
 */
package com.ss.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings that every process of the app reads (network and plugin config), kept in one
 * preferences file.
 */
public class MultiProcessSharedProvider {
    private static final String PREFS_NAME = "multi_process_config";

    /**
     * Wraps one SharedPreferences.Editor: puts are staged in it and nothing is stored until
     * apply(), so an Editor dropped without apply loses its changes.
     */
    public static class Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences prefs) {
            editor = prefs.edit();
        }

        public Editor putInt(String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        public Editor putLong(String key, long value) {
            editor.putLong(key, value);
            return this;
        }

        public Editor putFloat(String key, float value) {
            editor.putFloat(key, value);
            return this;
        }

        public Editor putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        public Editor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        /**
         * Writes the staged values asynchronously: readers in this process see them at once, and
         * the file is written later.
         */
        public void apply() {
            editor.apply();
        }
    }

    /** The settings to change. */
    public static class Preferences {
        private final SharedPreferences prefs;

        Preferences(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public Editor edit() {
            return new Editor(prefs);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getReader(Context context) {
        return prefs(context);
    }

    public static Preferences getPreferences(Context context) {
        return new Preferences(prefs(context));
    }

    /**
     * Each call makes a fresh Editor, so puts on two Editors are separate batches.
     */
    public static Editor edit(Context context) {
        return new Editor(prefs(context));
    }
}
