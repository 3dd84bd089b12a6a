// Stands in for the maker's utility SDK (com.bytedance.common.utility.prefs.SharedPrefsEditorCompat).
package com.bytedance.common.utility.prefs;

import android.content.SharedPreferences;

public class SharedPrefsEditorCompat {

    public static void apply(SharedPreferences.Editor editor) {
        if (editor != null) {
            editor.apply();
        }
    }
}
