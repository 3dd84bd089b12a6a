/*
 * Runnable that makes the title bar's title view visible whenever it is run, so the caller decides
 * when that change happens.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.view.View;

class DelayedShowTask implements Runnable {
    final DetailTitleBar titleBar;

    DelayedShowTask(DetailTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void run() {
        titleBar.titleView.setVisibility(View.VISIBLE);
    }
}
