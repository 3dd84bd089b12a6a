/*
 * Item click handler for the recommend list; for a tapped user it logs a homepage visit and opens
 * that user's page.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;
import android.widget.AdapterView;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

/**
 * Opens the page of a tapped recommended user. The footer row has no item and is ignored.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
    final FriendsListRecommendFragment fragment;

    ListItemClickListener(FriendsListRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Asks the parent's adapter, so the position counts the same rows the list shows, footer
        // included.
        Object item = parent.getAdapter().getItem(position);
        // The instanceof check also rejects null, so rows that return no item do nothing.
        if (item instanceof RecommendBean) {
            RecommendBean bean = (RecommendBean) item;
            EventTracker.onEvent("enter_homepage", new JsonBuilder().put("category_name", "friend")
                    .put("friend_uid", bean.user.uid).put("enter_from", "friend_recommend")
                    .put("relation_status", bean.relation_status).build());
            // Uses the fragment's current context at tap time, not one captured when the listener
            // was made.
            AppNavigator.getInstance().openGroupWithName(fragment.getContext(), bean.user.uid, bean.user.name);
        }
    }
}
