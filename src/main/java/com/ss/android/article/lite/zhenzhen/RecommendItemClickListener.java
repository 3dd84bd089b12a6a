/*
 * Opens the group page of the recommended user in the tapped row, passing friend_list as the
 * source.
 */
package com.ss.android.article.lite.zhenzhen;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class RecommendItemClickListener implements AdapterView.OnItemClickListener {

    final FriendsListFragment fragment;

    RecommendItemClickListener(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ListAdapter adapter = (ListAdapter) parent.getAdapter();
        // The item is read from the parent's adapter, which is cast to ListAdapter. A null item is
        // ignored, but a non-null item must carry a user.
        RecommendBean recommendBean = (RecommendBean) adapter.getItem(position);
        if (recommendBean != null) {
            AppNavigator.getInstance().openGroupWithName(fragment.getContext(), recommendBean.user.uid, "friend_list");
        }
    }
}
