/*
 * Packages a listener and a status so that onStatusChanged can be delivered later, for example
 * when posted to a Handler. A null listener makes run do nothing.
 */
package com.ss.android.article.lite.zhenzhen.base.statusview;

/**
 * 状态运行时
 *
 */
class StatusRunnable implements Runnable {
    final StatusView statusView;
    final StatusView.StatusListener listener;
    final Status status;

    StatusRunnable(StatusView statusView, StatusView.StatusListener listener, Status status) {
        this.statusView = statusView;
        this.listener = listener;
        this.status = status;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }
}
