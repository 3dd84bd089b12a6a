// Stands in for the maker's utility SDK (com.bytedance.common.utility.prefs.SharedPrefsStore): one
// preferences file of the app.
package com.bytedance.common.utility.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsStore {

    /** Changes to the file, written by commit or apply. */
    public static class Editor {
        private final SharedPreferences.Editor editor;

        Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        public Editor remove(String key) {
            editor.remove(key);
            return this;
        }

        public boolean commit() {
            return editor.commit();
        }

        public void apply() {
            editor.apply();
        }
    }

    private final SharedPreferences prefs;

    private SharedPrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SharedPrefsStore create(Context context, String name) {
        return new SharedPrefsStore(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public boolean contains(String key) {
        return prefs.contains(key);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public Editor edit() {
        return new Editor(prefs.edit());
    }
}
