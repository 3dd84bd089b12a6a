/*
 * One-shot pre-draw hook. On the first frame it unregisters itself from the decor view, posts
 * message 14 to the activity's main handler, and lets the draw go ahead.
 */
package com.ss.android.article.base.feature.main;

import android.view.ViewTreeObserver;

class FeedPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ArticleMainActivityBase activity;

    FeedPreDrawListener(ArticleMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(
                this);
        activity.mainHandler.sendEmptyMessage(14);
        return true;
    }
}
