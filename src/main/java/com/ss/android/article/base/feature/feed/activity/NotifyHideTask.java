/*
 * Runnable that hides the host's notify bar using the action code it currently reports, without
 * checking for a notify view.
 */
package com.ss.android.article.base.feature.feed.activity;

class NotifyHideTask implements Runnable {
    final ArticleListFragment host;

    NotifyHideTask(ArticleListFragment host){
        this.host = host;
    }

    @Override
    public void run() {
        int errorCode = host.getNotifyAction();
        host.doHideNotify(errorCode);
    }
}
