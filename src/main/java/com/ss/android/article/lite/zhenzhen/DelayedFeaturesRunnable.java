/*
 * A Runnable that, when run, releases the view's top content height lock through
 * unlockTopContentHeight.
 */
package com.ss.android.article.lite.zhenzhen;

class DelayedFeaturesRunnable implements Runnable {

    final CommentFeaturesView view;

    DelayedFeaturesRunnable(CommentFeaturesView view) {
        this.view = view;
    }

    @Override public void run() {
        view.unlockTopContentHeight();
    }
}
