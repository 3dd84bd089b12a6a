/*
 * Dialog item handler that copies the text captured when the dialog was built to the clipboard,
 * through the holder's activity, with an empty label.
 */
package com.ss.android.article.base.feature.update.task;

import android.content.DialogInterface;

import com.bytedance.common.utility.android.ClipboardCompat;

class CopyTextClickListener implements DialogInterface.OnClickListener {

    final CharSequence text;
    final CopyTextLongClickListener outer;

    CopyTextClickListener(CopyTextLongClickListener outer, CharSequence text) {
        this.outer = outer;
        this.text = text;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardCompat.setText(outer.holder.activity, "", text);
    }
}
