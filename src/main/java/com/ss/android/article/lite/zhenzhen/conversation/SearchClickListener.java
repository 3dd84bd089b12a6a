/*
 * Handles taps on the header's search box: it logs a click_search event tagged with the chat tab,
 * then opens friend search.
 */
package com.ss.android.article.lite.zhenzhen.conversation;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

class SearchClickListener implements View.OnClickListener{
    final ConversationHeaderViewHolder holder;
    final View searchView;


    SearchClickListener(ConversationHeaderViewHolder holder, View item){
        this.holder = holder;
        searchView = item;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onEvent("click_search", new JsonBuilder().put("tab_name", "chat").build());
        // The context comes from the stored search view rather than from the view passed to
        // onClick.
        AppNavigator.getInstance().openSearchFriends(searchView.getContext());
    }
}
