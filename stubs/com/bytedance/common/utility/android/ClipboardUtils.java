// Stands in for the maker's utility SDK (com.bytedance.common.utility.android.ClipboardUtils): puts a text
// on the system clipboard.
package com.bytedance.common.utility.android;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    public static void copyText(Context context, String label, CharSequence text) {
        if (context == null || text == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
