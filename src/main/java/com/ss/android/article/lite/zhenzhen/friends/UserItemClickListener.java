/*
 * Handles a tap on one search result user. It logs an enter_homepage event with category_name
 * friend, the user's relation_status, enter_from discover_schoolmate and the uid. It then calls
 * AppNavigator.openGroupWithName with the adapter's context, that uid and the tag search_user.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.SearchSchoolUserBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

class UserItemClickListener implements View.OnClickListener {
    final SearchUserAdapter            adapter;
    final SearchSchoolUserBean.UsersBean user;
    
    UserItemClickListener(final SearchUserAdapter searchuserAdapter, final SearchSchoolUserBean.UsersBean user) {
        this.adapter = searchuserAdapter;
        this.user = user;
    }
    
    @Override
    public void onClick(final View view) {
        // relation_status is read at click time from the shared bean, so it includes any change
        // made by the add or accept callbacks.
        EventTracker.onEvent("enter_homepage", new JsonBuilder().put("category_name", "friend").put("relation_status", this.user.relation_status).put("enter_from", "discover_schoolmate").put("friend_uid", this.user.uid).build());
        AppNavigator.getInstance().openGroupWithName(this.adapter.context, this.user.uid, "search_user");
    }
}
