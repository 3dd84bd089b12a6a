/*
 * Cancel click on the notify bar: reads the current notify action, hides the bar with it, then
 * reports the cancel with the same code. Nothing happens when no notify view exists.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.view.View;

class NotifyCancelClickListener implements View.OnClickListener {
    final ArticleListFragment host;

    NotifyCancelClickListener(ArticleListFragment host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.mNotifyView != null) {
            int errorCode = host.getNotifyAction();
            host.doHideNotify(errorCode);
            host.onClickNotifyCancel(errorCode);
        }
    }
}
