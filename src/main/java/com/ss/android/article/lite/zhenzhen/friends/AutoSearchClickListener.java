/*
 * Closes the friend search screen and opens the schoolmate search for the current user's own
 * school. It then logs a schoolmate_page_show event with search_from click_search_auto and that
 * school id. The current user is fetched from UserInfoManager separately for each of the three
 * reads.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.common.event.EventTracker;

class AutoSearchClickListener implements View.OnClickListener {
    final SearchFriendsActivity activity;
    
    AutoSearchClickListener(final SearchFriendsActivity searchfriendsactivity) {
        this.activity = searchfriendsactivity;
    }
    
    @Override
    public void onClick(final View v) {
        this.activity.finish();
        AppNavigator.getInstance().openSchoolFriendSearch(this.activity, UserInfoManager.getInstance().getCurrentUser().getSchool_id(), UserInfoManager.getInstance().getCurrentUser().getSchool());
        EventTracker.onEvent("schoolmate_page_show", new JsonBuilder().put("search_from", "click_search_auto").put("school_id", UserInfoManager.getInstance().getCurrentUser().getSchool_id()).build());
    }
}
