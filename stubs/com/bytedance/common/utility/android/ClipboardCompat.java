// Stands in for the maker's utility SDK (com.bytedance.common.utility.android.ClipboardCompat): the
// clipboard of ClipboardUtils under another name.
package com.bytedance.common.utility.android;

import android.content.Context;

public class ClipboardCompat extends ClipboardUtils {

    public static void setText(Context context, String label, CharSequence text) {
        copyText(context, label, text);
    }
}
