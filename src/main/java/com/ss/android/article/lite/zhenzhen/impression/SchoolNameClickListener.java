/*
 * Opens the school-friend search for the school of the user shown in a feed item title. It logs
 * "schoolmate_page_show" with search_from "feed_name_school" and that school id.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

class SchoolNameClickListener implements View.OnClickListener {

    final FeedItemTitle title;
    final DongtaiBean.DongtaiDataBean.UserBean user;

    SchoolNameClickListener(FeedItemTitle title, DongtaiBean.DongtaiDataBean.UserBean user) {
        this.title = title;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        AppNavigator.getInstance()
                .openSchoolFriendSearch(title.baseContext, user.school_id, user.school);
        // Logged on every tap, with its own parameters instead of the card callback's, which the
        // avatar and nickname listeners use.
        EventTracker.onEvent("schoolmate_page_show", new JsonBuilder()
                .put("search_from", "feed_name_school")
                .put("school_id", user.school_id)
                .build());
    }

}
