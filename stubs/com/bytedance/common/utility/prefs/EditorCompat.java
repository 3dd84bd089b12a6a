// Stands in for the maker's utility SDK (com.bytedance.common.utility.prefs.EditorCompat): applies a
// preferences editor; see SharedPrefsEditorCompat.
package com.bytedance.common.utility.prefs;

public class EditorCompat extends SharedPrefsEditorCompat {
}
