/*
 * Hides a feed item title's tvFeedAdd view by setting it to GONE when run; it touches a view, so
 * it must run on the UI thread.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

class HideFeedAddRunnable implements Runnable {

    final FeedItemTitle title;

    HideFeedAddRunnable(FeedItemTitle title) {
        this.title = title;
    }

    @Override
    public void run() {
        title.tvFeedAdd.setVisibility(View.GONE);
    }

}
