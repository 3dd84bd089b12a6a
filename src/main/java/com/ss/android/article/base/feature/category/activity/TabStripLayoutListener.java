package com.ss.android.article.base.feature.category.activity;

import android.view.ViewTreeObserver;

/**
 * Once the rebuilt tabs are laid out, marks the pager's current page and scrolls its tab into view;
 * it runs once.
 */
class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CategoryTabStrip tabStrip;

    TabStripLayoutListener(CategoryTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onGlobalLayout() {
        tabStrip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        tabStrip.currentPosition = tabStrip.viewPager.getCurrentItem();
        tabStrip.scrollToTab(tabStrip.currentPosition, 0);
    }
}
