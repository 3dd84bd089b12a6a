/*
 * Dismisses one recommended-user card when its close button is clicked: it logs a
 * close_friend_recommend event with no extra fields and asks the adapter to remove the row at the
 * holder's current position.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.ss.android.account.listener.SingleClickListener;
import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class CloseRecommendClickListener extends SingleClickListener {
    final RecommendFriendsAdapter adapter;
    final RecommendFriendsAdapter.UserViewHolder holder;

    CloseRecommendClickListener(RecommendFriendsAdapter adapter, RecommendFriendsAdapter.UserViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void doClick(View v) {
        EventTracker.trackEvent("close_friend_recommend", (JSONObject)null);
        adapter.removeItem(this.holder.getAdapterPosition());
    }
}
