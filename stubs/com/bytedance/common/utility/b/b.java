// Stands in for the maker's utility SDK's preferences helper under its obfuscated name
// (com.bytedance.common.utility.b.b): a() applies an editor's changes (see prefs.SharedPrefsEditorCompat).
package com.bytedance.common.utility.b;

import android.content.SharedPreferences;

import com.bytedance.common.utility.prefs.SharedPrefsEditorCompat;

public class b {

    public static void a(SharedPreferences.Editor editor) {
        SharedPrefsEditorCompat.apply(editor);
    }
}
