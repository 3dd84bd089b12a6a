/*
 * Opens the schoolmate search for one school in the header's school list and logs the page view.
 * The school comes from the list at the position captured when the listener was built, and the
 * header view supplies the Context.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.common.event.EventTracker;

import java.util.List;

class SchoolItemClickListener implements View.OnClickListener {
    final SchoolHeaderView headerView;
    final List        schools;
    final int         position;
    
    SchoolItemClickListener(final SchoolHeaderView headerview, final List schools, final int position) {
        this.headerView = headerview;
        this.schools = schools;
        this.position = position;
    }
    
    @Override
    public void onClick(final View view) {
        // The list must still hold this position when the click happens, because the index is not
        // checked again.
        AppNavigator.getInstance().openSchoolFriendSearch(this.headerView.getContext(), ((SchoolBean)this.schools.get(this.position)).school_id, ((SchoolBean)this.schools.get(this.position)).school_name);
        // The logged school_id is the current user's school, not the clicked one, and search_from
        // is click_search_result.
        EventTracker.onEvent("schoolmate_page_show", new JsonBuilder().put("search_from", "click_search_result").put("school_id", UserInfoManager.getInstance().getCurrentUser().getSchool_id()).build());
    }
}
