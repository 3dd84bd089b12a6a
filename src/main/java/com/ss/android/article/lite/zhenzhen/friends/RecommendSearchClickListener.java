/*
 * Click handler for the search entry: it logs a click_search event with no parameters, then opens
 * the friend search screen from the stored view's context.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class RecommendSearchClickListener implements View.OnClickListener {
    final RecommendFriendViewHolder holder;
    final View view;

    RecommendSearchClickListener(RecommendFriendViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onEvent("click_search",(JSONObject) null);
        AppNavigator.getInstance().openSearchFriends(view.getContext());
    }
}
