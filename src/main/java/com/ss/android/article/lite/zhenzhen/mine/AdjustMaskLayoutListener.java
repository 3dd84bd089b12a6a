package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Waits for the first layout that gives the mask a size, then clears the video holder's top margin
 * once and stops listening.
 */
class AdjustMaskLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ZZUserProfileActivityFragment fragment;
    final View mask;

    AdjustMaskLayoutListener(ZZUserProfileActivityFragment fragment, View mask) {
        this.fragment = fragment;
        this.mask = mask;
    }

    @Override
    public void onGlobalLayout() {
        if (mask.getWidth() == 0 || mask.getHeight() == 0) {
            return;
        }
        mask.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        fragment.clearTopMargin(mask);
    }
}
