/*
 * Opens the profile of a tapped recommended friend with the source "more_friend_recommend". It
 * then logs "enter_homepage" with category "feed" and the friend's uid, school id and relation
 * status.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;
import android.widget.AdapterView;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

class MoreRecommendItemClickListener implements AdapterView.OnItemClickListener {

    final FeedMoreRecommendActivity activity;

    MoreRecommendItemClickListener(FeedMoreRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter's items must be RecommendBean objects with a non-null user, since the cast
        // and the field reads below depend on both.
        RecommendBean friend = (RecommendBean) adapterView.getAdapter().getItem(position);
        AppNavigator.getInstance().openGroupWithName(view.getContext(), friend.user.uid,
                "more_friend_recommend");
        EventTracker.onEvent("enter_homepage", new JsonBuilder()
                .put("category_name", "feed")
                .put("friend_uid", friend.user.uid)
                .put("school_id", friend.user.school_id)
                .put("enter_from", "more_friend_recommend")
                .put("relation_status", friend.relation_status)
                .build());
    }

}
