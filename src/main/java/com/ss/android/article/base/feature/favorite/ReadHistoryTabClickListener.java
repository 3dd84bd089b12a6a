/*
 * Selects the read history tab (page 1) on a click. It raises the activity's suppressTabEvent flag
 * before the switch, then logs a read_history "tab_click" event.
 */
package com.ss.android.article.base.feature.favorite;

import android.view.View;

import com.ss.android.common.stats.EventLogger;

class ReadHistoryTabClickListener implements View.OnClickListener {

    final FavoriteActivity activity;

    ReadHistoryTabClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.suppressTabEvent = true;
        activity.viewPager.setCurrentItem(1);
        EventLogger.onEvent(v.getContext(),
                "read_history", "tab_click");
    }
}
