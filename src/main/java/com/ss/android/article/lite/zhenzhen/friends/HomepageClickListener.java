/*
 * Opens a recommended user's page when the card body is tapped, through AppNavigator with the
 * user's uid and the friend_recommend source, then logs an enter_homepage event.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.account.listener.SingleClickListener;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

class HomepageClickListener extends SingleClickListener {
    final RecommendFriendsAdapter adapter;
    final DongtaiBean.DongtaiDataBean.RecommendUsersBean user;

    HomepageClickListener(RecommendFriendsAdapter adapter, DongtaiBean.DongtaiDataBean.RecommendUsersBean user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void doClick(View v) {
        AppNavigator.getInstance().openGroupWithName(v.getContext(), user.user.uid, "friend_recommend");
        String categoryName = "feed";
        String enterFrom = "friend_recommend";
        // The event carries the friend's uid, school id and relation status, boxed for the JSON
        // builder, plus fixed feed and friend_recommend labels that mark where the tap came from.
        EventTracker.trackEvent("enter_homepage", (new JsonBuilder()).put("category_name", categoryName).put("friend_uid", Long.valueOf(this.user.user.uid)).put("school_id", Long.valueOf(this.user.user.school_id)).put("enter_from", enterFrom).put("relation_status", Integer.valueOf(this.user.relation_status)).build());

    }
}
