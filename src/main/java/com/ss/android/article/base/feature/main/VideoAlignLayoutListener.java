package com.ss.android.article.base.feature.main;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Aligns the main screen's video area with a list once the list has been laid out, then stops
 * listening.
 */
class VideoAlignLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ArticleMainActivityBase activity;
    final View listView;

    VideoAlignLayoutListener(ArticleMainActivityBase activity, View listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.alignVideoWithView(listView);
    }
}
