/*
 * Forwards clicks to the StatusView's retryButtonListener, read at click time, and passes its
 * button rather than the clicked view. A null listener is ignored.
 */
package com.ss.android.article.lite.zhenzhen.base.statusview;

import android.view.View;

/**
 * 视图点击
 *
 */

class StatusViewClickListener implements View.OnClickListener {
    final StatusView statusView;

    StatusViewClickListener(StatusView statusView) {
        this.statusView = statusView;
    }

    @Override
    public void onClick(View v) {
        if (statusView.retryButtonListener != null) {
            statusView.retryButtonListener.onClick(statusView.button);
        }
    }
}
