/*
 * Holds a page position so that FavoriteActivity.onPageSelected can be called with it later,
 * whenever this runnable runs.
 */
package com.ss.android.article.base.feature.favorite;

class PageSelectRunnable implements Runnable {

    final FavoriteActivity activity;
    final int position;

    PageSelectRunnable(FavoriteActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.onPageSelected(position);
    }
}
