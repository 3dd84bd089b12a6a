/*
 * Click handler for the discover-schoolmates entry: it opens the school friend search for the
 * current user's school. It then records a click event and a schoolmate_page_show event tagged
 * with the search source and school id, and hides the schoolmate badge.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class RecommendSchoolmateClickListener implements View.OnClickListener {
    final RecommendFriendViewHolder holder;

    RecommendSchoolmateClickListener(RecommendFriendViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The current user is read three times through UserInfoManager and dereferenced each time,
        // so one must be set before this runs.
        AppNavigator.getInstance().
                openSchoolFriendSearch(holder.mLlMySchool.getContext(), UserInfoManager.getInstance().getCurrentUser().getSchool_id(), UserInfoManager.getInstance().getCurrentUser().getSchool());
        EventTracker.onEvent("click_discover_schoolmate",(JSONObject) null);
        JSONObject jSeachFrom = new JsonBuilder().put("search_from", "find_schoolmate").
                put("school_id", UserInfoManager.getInstance().getCurrentUser().getSchool_id()).build();
        EventTracker.onEvent("schoolmate_page_show", jSeachFrom);
        holder.mBadgeSchoolMate.setVisibility(View.GONE);
    }
}
