package com.ss.android.article.base.feature.main;

import com.ss.android.common.ui.view.SwipeOverlayFrameLayout;

/**
 * Swipe handler for the subscription screen. a() finishes the activity and reports true, and b()
 * always reports false.
 */
class SubscriptionSwipeListener implements SwipeOverlayFrameLayout.a {

    final SubscriptionActivity activity;

    SubscriptionSwipeListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean b() {
        return false;
    }

    @Override
    public boolean a() {
        activity.finish();
        return true;
    }
}
