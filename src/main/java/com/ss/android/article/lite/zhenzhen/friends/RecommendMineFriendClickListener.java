/*
 * Click handler for the my-friends entry in the recommend friend header: it logs a
 * click_mine_friend event with no parameters and opens the my friends screen using the context of
 * the stored layout.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;
import android.widget.LinearLayout;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class RecommendMineFriendClickListener implements View.OnClickListener {
    final RecommendFriendViewHolder holder;
    final LinearLayout layout;

    RecommendMineFriendClickListener(RecommendFriendViewHolder holder, LinearLayout layout) {
        this.holder = holder;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        EventTracker.onEvent("click_mine_friend",(JSONObject) null);
        AppNavigator.getInstance().openMyFriends(layout.getContext());
    }
}
