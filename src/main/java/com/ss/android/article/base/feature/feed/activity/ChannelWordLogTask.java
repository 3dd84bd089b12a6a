/*
 * Runnable that logs a channel_word_show event for the search words the host's search layout
 * currently shows. It reads the display count from the layout, joins the names of that many
 * leading OpenUrlEntry items with commas, and sends the count and the joined string in a Bundle.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.os.Bundle;

import com.ss.android.article.common.module.OpenUrlEntry;
import com.ss.android.common.event.EventTracker;

import java.util.List;

class ChannelWordLogTask implements Runnable {
    final RecentArticleFragment host;
    final List items;

    ChannelWordLogTask(RecentArticleFragment host, List items){
        this.host = host;
        this.items = items;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        StringBuilder words = new StringBuilder();
        // The list must hold at least this many entries, or get(i) throws.
        int displayCount = host.mSearchLayout.getDisplayNumbers();
        for (int i = 0; i < displayCount; i++) {
            OpenUrlEntry openUrlEntry = (OpenUrlEntry) items.get(i);
            // Example: names a, b, c with count 3 give "a,b,c", with no trailing comma.
            if (i != displayCount - 1) {
                words.append(openUrlEntry.name + ",");
            } else {
                words.append(openUrlEntry.name);
            }
        }
        bundle.putInt("word_num", displayCount);
        bundle.putString("word_value", String.valueOf(words));
        EventTracker.logEvent("channel_word_show", bundle);
    }
}
