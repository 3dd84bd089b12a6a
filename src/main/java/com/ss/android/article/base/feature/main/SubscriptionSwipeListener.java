package com.ss.android.article.base.feature.main;

import com.ss.android.common.ui.view.SwipeOverlayFrameLayout;

/**
 * Swipe handler for the subscription screen. onSwipeRight() finishes the activity and reports
 * true, and onSwipeLeft() always reports false.
 */
class SubscriptionSwipeListener implements SwipeOverlayFrameLayout.OnSwipeListener {

    final SubscriptionActivity activity;

    SubscriptionSwipeListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSwipeLeft() {
        return false;
    }

    @Override
    public boolean onSwipeRight() {
        activity.finish();
        return true;
    }
}
