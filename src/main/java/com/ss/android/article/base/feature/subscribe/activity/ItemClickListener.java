/*
 * Routes taps on the subscription list. Taps on header rows go to the host's header click
 * listener. Taps on entry rows log a click, clear the entry's pinned and rank state, save the
 * entry through the subscribe manager, redraw the tapped row's badge and open the entry's profile
 * page.
 */
package com.ss.android.article.base.feature.subscribe.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.ss.android.article.base.feature.pgc.PgcActivity;
import com.ss.android.article.base.feature.subscribe.model.EntryItemWrapper;
import com.ss.android.common.stats.EventLogger;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final SubscribeFragment host;

    ItemClickListener(SubscribeFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FragmentActivity activity = this.host.getActivity();
        if (position < this.host.listView.getHeaderViewsCount()) {
            this.host.headerClickListener.onClick(view);
            return;
        }
        // ListView positions count header rows first, so with one header, list position 3 maps to
        // adapter position 2.
        int adapterPosition = position - this.host.listView.getHeaderViewsCount();
        if (adapterPosition < 0) {
            adapterPosition = 0;
        }
        // The count check keeps getEntry, which does a plain list lookup, from being asked for a
        // position past the last row.
        if (activity != null && this.host.adapter != null && adapterPosition < this.host.adapter.getCount()) {
            EntryItemWrapper entryStat = this.host.adapter.getEntry(adapterPosition);
            if (entryStat != null) {
                boolean isTip = false;
                // An entry that is pinned or has a positive rank is one whose row shows a badge,
                // so its click is logged as "click_pgc_tip".
                if (entryStat.pinned || entryStat.rank > 0) {
                    isTip = true;
                }
                this.host.reportEventWithId(isTip ? "click_pgc_tip" : "click_pgc", entryStat.mEntryId);
                // Resetting both fields before updateBadge makes bindBadge hide the badge on the
                // tapped row.
                entryStat.rank = 0;
                entryStat.pinned = false;
                this.host.subscribeManager.updateEntry(entryStat);
                this.host.adapter.updateBadge(view);
                PgcActivity.start(activity, entryStat.entry.mId, "channel_subscription_subscribed");
                EventLogger.onEventWithValue(activity, "pgc_profile", "click___pgc__", entryStat.entry.mId, 0L);
            }
        }
    }
}
