/*
 * Selects the favorites tab (page 0) on a click. It raises the activity's suppressTabEvent flag
 * before the switch, then logs a favorite "tab_click" event.
 */
package com.ss.android.article.base.feature.favorite;

import android.view.View;

import com.ss.android.common.stats.EventLogger;

class FavoriteTabClickListener implements View.OnClickListener {

    final FavoriteActivity activity;

    FavoriteTabClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.suppressTabEvent = true;
        activity.viewPager.setCurrentItem(0);
        EventLogger.onEvent(v.getContext(),
                "favorite", "tab_click");
    }
}
