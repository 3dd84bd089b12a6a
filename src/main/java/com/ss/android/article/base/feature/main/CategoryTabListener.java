/*
 * Handles the category strip. Reselecting the current tab refreshes the feed. Selecting another
 * tab records a click entry in the activity's shared fields and moves the pager there without
 * animation.
 */
package com.ss.android.article.base.feature.main;

import com.ss.android.article.base.feature.category.activity.CategoryTabStrip;

class CategoryTabListener implements CategoryTabStrip.OnTabSelectListener {
    final ArticleMainActivityBase activity;

    CategoryTabListener(ArticleMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(int position) {
        activity.refreshStreamFeed(true);
    }

    @Override
    public void onTabSelected(int position) {
        activity.enterType = 2;
        activity.scrollState = 1;
        activity.showTabBar = false;
        activity.viewPager.setCurrentItem(position, false);
    }
}
