// Stands in for the maker's utility SDK (com.bytedance.common.utility.prefs.EditorHelper): applies a
// preferences editor; see SharedPrefsEditorCompat.
package com.bytedance.common.utility.prefs;

public class EditorHelper extends SharedPrefsEditorCompat {
}
