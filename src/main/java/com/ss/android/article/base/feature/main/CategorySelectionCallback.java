/*
 * Connects the pager adapter to the main activity through the activity's shared scrollState,
 * enterType and showTabBar fields. getEnterType turns the pending scroll state into the adapter's
 * enter type and consumes it. onCategorySelected updates the float refresh button for the new page
 * and logs a category-enter event. The event's label depends on the category and on how the page
 * was entered. CategoryTabListener sets the same fields before a tab jump, so both classes drive
 * one shared state.
 */
package com.ss.android.article.base.feature.main;

import android.support.v4.app.Fragment;

import com.ss.android.article.base.feature.model.CategoryItem;
import com.ss.android.article.base.feature.subscribe.task.SubscribeManager;

class CategorySelectionCallback implements CategoryPagerAdapter.CategoryPagerCallback {
    final ArticleMainActivityBase activity;

    CategorySelectionCallback(ArticleMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public int getEnterType() {
        // scrollState 1 maps to 1 and 2 maps to 2, and in both cases scrollState resets to 0 so
        // the value is used only once. Any other state returns 0 and leaves scrollState unchanged.
        int viewPagerEnterType;
        if (activity.scrollState == 1) {
            viewPagerEnterType = 1;
            activity.scrollState = 0;
        } else if (activity.scrollState == 2) {
            viewPagerEnterType = 2;
            activity.scrollState = 0;
        } else {
            viewPagerEnterType = 0;
        }
        return viewPagerEnterType;
    }

    @Override
    public void onCategorySelected(int position) {
        // When the change did not come from a tab tap (scrollState 1) and showTabBar is off,
        // scrollState becomes 2. The adapter calls getEnterType after this in the same
        // setPrimaryItem pass, so it reports a flip.
        if (activity.scrollState != 1 && !activity.showTabBar) {
            activity.scrollState = 2;
        }
        // An out-of-range position only resets enterType to 0. It skips the refresh button update,
        // the event and the reset of showTabBar.
        if (position < 0 || position >= activity.categories.size()) {
            activity.enterType = 0;
        } else {
            Fragment nextFragment = activity.pagerAdapter.getFragmentAt(position);
            if (nextFragment instanceof RefreshablePage) {
                RefreshablePage nextPage = (RefreshablePage) nextFragment;
                // The float refresh is enabled only when supportRefreshButton returns exactly 1. A
                // page not created yet makes getFragmentAt return null, which leaves the previous
                // setting in place.
                activity.floatRefreshEnabled = nextPage.supportRefreshButton() == 1;
            }
            activity.refreshButtonVisibility();
            // maybe send category selected event
            if (!activity.showTabBar) {
                // Events are skipped while showTabBar is set. In the old log format, enterType 2
                // logs a click label, 3 logs nothing, and any other value logs a flip label. The
                // new format sends enter_category with the raw enterType.
                CategoryItem category = activity.categories.get(position);
                if (category.categoryName.equals("__all__")) {
                    if (activity.app.getAppSettings().isAppLogOld()) {
                        if (activity.enterType == 2) {
                            activity.reportCategoryEventAt("new_tab", "enter_click", position);
                        } else if (activity.enterType != 3) {
                            activity.reportCategoryEventAt("new_tab", "enter_flip", position);
                        }
                    }
                    if (activity.app.getAppSettings().isAppLogNew()) {
                        activity.reportCategoryEvent("enter_category", activity.enterType, category, null);
                    }
                } else if (category.categoryName.equals("subscription")) {
                    SubscribeManager subscribeManager = SubscribeManager.getInstance();
                    String label;
                    if (activity.enterType == 2) {
                        label = subscribeManager.hasTip() ? "enter_click_tip" : "enter_click";
                    } else if (activity.enterType == 3) {
                        label = "enter_panel";
                    } else {
                        label = subscribeManager.hasTip() ? "enter_flip_tip" : "enter_flip";
                    }
                    activity.reportCategoryEventAt("subscription", label, position);
                } else {// Ordinary category
                    if (activity.app.getAppSettings().isAppLogOld()) {
                        if (activity.enterType == 2) {
                            activity.reportCategoryEventAt("category", "enter_click_" + category.categoryName, position);
                        } else if (activity.enterType != 3) {
                            activity.reportCategoryEventAt("category", "enter_flip_" + category.categoryName, position);
                        }
                    }
                    if (activity.app.getAppSettings().isAppLogNew()) {
                        activity.reportCategoryEvent("enter_category", activity.enterType, category, null);
                    }
                }
            }

            // After any in-range selection, enterType becomes 1 and showTabBar becomes false. The
            // next selection is therefore logged as a flip unless CategoryTabListener sets 2
            // first.
            activity.enterType = 1;
            activity.showTabBar = false;
        }
    }
}
