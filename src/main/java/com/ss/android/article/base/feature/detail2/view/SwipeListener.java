package com.ss.android.article.base.feature.detail2.view;

import com.ss.android.common.ui.view.SwipeOverlayFrameLayout;

/** A swipe to the right over the page closes the detail screen as its back key does. */
class SwipeListener implements SwipeOverlayFrameLayout.OnSwipeListener {
    final NewDetailActivity activity;

    SwipeListener(NewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSwipeRight() {
        activity.onBackPressed();
        return true;
    }

    @Override
    public boolean onSwipeLeft() {
        return false;
    }
}
