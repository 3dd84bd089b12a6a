/*
 * Scroll listener that has the helper recompute visibility on every view-tree scroll, since
 * scrolling moves views on and off screen.
 */
package com.bytedance.article.common.impression;

import android.view.ViewTreeObserver;

class ScrollChangedHandler implements ViewTreeObserver.OnScrollChangedListener {
    final ViewImpressionHelper helper;

    ScrollChangedHandler(ViewImpressionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollChanged() {
        helper.checkVisibility();
    }
}
