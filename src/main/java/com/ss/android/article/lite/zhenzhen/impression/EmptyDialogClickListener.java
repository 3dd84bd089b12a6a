/*
 * Dialog button handler that does nothing on click, leaving the playback setting and the holder
 * untouched.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    final VideoAdapterDelegate.ViewHolder holder;

    EmptyDialogClickListener(VideoAdapterDelegate.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
