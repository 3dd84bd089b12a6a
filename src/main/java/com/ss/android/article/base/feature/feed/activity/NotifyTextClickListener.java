/*
 * Text click on the notify bar: hides the bar with the current notify action code, then passes
 * that code to onClickNotifyText. It does nothing when no notify view exists.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.view.View;

class NotifyTextClickListener implements View.OnClickListener {
    final ArticleListFragment host;

    NotifyTextClickListener(ArticleListFragment host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host.mNotifyView != null) {
            int errorCode = host.getNotifyAction();
            host.doHideNotify(errorCode);
            host.onClickNotifyText(errorCode);
        }
    }
}
