package com.ss.android.article.lite.zhenzhen;

import android.view.ViewTreeObserver;

/**
 * Waits for the first frame of the window, then hands off to initAfterLayout.
 */
class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final ZhenzhenMainActivity2 activity;

    PreDrawListener(ZhenzhenMainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself makes this run once; it must be registered on the decor view's observer
        // for the removal to work.
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
        activity.isFirstDrawDone = true;
        // Posting runs initAfterLayout after this frame instead of inside the pre-draw pass.
        activity.mRootView.post(new PreDrawPostRunnable(this));
        // true lets the first frame draw.
        return true;
    }
}
