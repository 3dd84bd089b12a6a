package com.ss.android.article.common;

import android.support.v4.view.ViewPager;

/**
 * Keeps the preview's counter and action on the page shown.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ThumbPreviewActivity activity;

    PageChangeListener(ThumbPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectedIndex = position;
        activity.updatePage(position);
    }
}
