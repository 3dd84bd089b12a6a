/*
 * Item click handler for RecommendFriendsActivity's list: it takes the tapped RecommendBean from
 * the list's adapter and opens that user's page, passing the fixed string recommend_friend where
 * other handlers pass a name.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;
import android.widget.AdapterView;

import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class RecommendFriendItemClickListener implements AdapterView.OnItemClickListener {
    final RecommendFriendsActivity activity;

    RecommendFriendItemClickListener(RecommendFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RecommendBean item = (RecommendBean) parent.getAdapter().getItem(position);
        AppNavigator.getInstance().openGroupWithName(activity, item.user.uid, "recommend_friend");
    }
}
