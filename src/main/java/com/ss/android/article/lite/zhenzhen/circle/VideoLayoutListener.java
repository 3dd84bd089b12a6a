package com.ss.android.article.lite.zhenzhen.circle;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Waits for the video anchor's first layout with a size, then hands it to the activity once.
 */
class VideoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CircleActivity activity;
    final View view;

    VideoLayoutListener(CircleActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        if (view.getWidth() != 0 && view.getHeight() != 0) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            activity.onVideoHolderLaidOut(view);
        }
    }
}
