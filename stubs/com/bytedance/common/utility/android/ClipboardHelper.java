// Stands in for the maker's utility SDK (com.bytedance.common.utility.android.ClipboardHelper): the
// clipboard of ClipboardUtils under another name.
package com.bytedance.common.utility.android;

import android.content.Context;

public class ClipboardHelper extends ClipboardUtils {

    public static void copy(Context context, String label, CharSequence text) {
        copyText(context, label, text);
    }
}
