/*
 * When the share loading dialog is cancelled, drops the adapter's loadingDialog reference so later
 * response callbacks see null and skip cancelling it.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener{
    final ImpressionShareClickListener listener;

    DialogCancelListener(ImpressionShareClickListener listener) {

        this.listener = listener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        listener.adapter.loadingDialog = null;
    }
}
