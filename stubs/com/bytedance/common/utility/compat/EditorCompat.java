// Stands in for the maker's utility SDK (com.bytedance.common.utility.compat.EditorCompat): applies a
// preferences editor; see prefs.SharedPrefsEditorCompat.
package com.bytedance.common.utility.compat;

public class EditorCompat extends com.bytedance.common.utility.prefs.SharedPrefsEditorCompat {
}
