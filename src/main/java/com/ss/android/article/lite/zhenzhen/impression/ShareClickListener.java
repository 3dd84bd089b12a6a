/*
 * On a share tap, logs click_share when a tracker is attached and passes the post to the share
 * view's action listener when one is set; each step is skipped on its own null.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.common.event.EventTracker;

class ShareClickListener implements View.OnClickListener {
    final CommentDiggShareView shareView;
    final DongtaiBean dongtai;

    ShareClickListener(CommentDiggShareView commentDiggShareView, DongtaiBean dongtaiBean) {
        this.shareView = commentDiggShareView;
        this.dongtai = dongtaiBean;
    }

    @Override
    public void onClick(View v) {
        if (this.shareView.tracker != null) {
            EventTracker.onEvent("click_share", this.shareView.tracker.getEventParams().create());
        }
        if (this.shareView.listener != null) {
            this.shareView.listener.onAction(this.dongtai);
        }
    }
}
