/*
 * Item click handler for the friend list on MyFriendActivity. It looks up the tapped RecommendBean
 * from the list's adapter, logs an enter_homepage event with the friend and relation details, then
 * opens that user's page with the user's name.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;
import android.widget.AdapterView;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class MyFriendItemClickListener implements AdapterView.OnItemClickListener {
    final MyFriendActivity activity;

    MyFriendItemClickListener(MyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter to hold RecommendBean items; a null item is skipped, with
        // no event and no navigation.
        RecommendBean item = (RecommendBean) parent.getAdapter().getItem(position);
        if (item != null) {
            JSONObject jObj = new JsonBuilder()
                    .put("category_name", "friend")
                    .put("friend_uid", item.user.uid)
                    .put("school_id", item.user.school_id)
                    .put("enter_from", "mine_friend")
                    .put("relation_status", item.relation_status)
                    .build();

            EventTracker.onEvent("enter_homepage", jObj);
            AppNavigator.getInstance().openGroupWithName(activity, item.user.uid, item.user.name);
        }
    }
}
