/*
 * Handles a status change by clearing the StatusView's children and asking it to show the new
 * status. It then passes the status in a Message's obj to a Handler.Callback, such as
 * StatusMessageCallback.
 */
package com.ss.android.article.lite.zhenzhen.base.statusview;

import android.os.Handler;
import android.os.Message;

/**
 *  状态更改调度程序
 *
 */

class StatusChangeDispatcher implements StatusView.StatusListener {
    final StatusView statusView;
    final Handler.Callback callback;

    StatusChangeDispatcher(StatusView statusView, Handler.Callback callback) {
        this.statusView = statusView;
        this.callback = callback;
    }

    @Override
    public void onStatusChanged(final Status status) {
        statusView.removeAllViews();
        statusView.showStatus(status);

        final Message message = Message.obtain();
        message.obj = status;
        callback.handleMessage(message);
    }
}
