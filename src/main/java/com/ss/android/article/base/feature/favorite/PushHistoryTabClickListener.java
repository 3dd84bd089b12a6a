/*
 * Selects the push history tab (page 2) on a click. It raises the activity's suppressTabEvent flag
 * before the switch, then logs a push_history "tab_click" event.
 */
package com.ss.android.article.base.feature.favorite;

import android.view.View;

import com.ss.android.common.stats.EventLogger;

class PushHistoryTabClickListener implements View.OnClickListener {

    final FavoriteActivity activity;

    PushHistoryTabClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.suppressTabEvent = true;
        activity.viewPager.setCurrentItem(2);
        EventLogger.onEvent(v.getContext(), "push_history", "tab_click");
    }
}
