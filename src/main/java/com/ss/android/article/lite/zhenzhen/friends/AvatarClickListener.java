/*
 * Click handler bound to one recommended user; it opens that user's page using the adapter's
 * context.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

/**
 * Avatar tap on a recommended user: opens that user's page.
 */
class AvatarClickListener implements View.OnClickListener {
    final AddFriendsAdapter adapter;
    final RecommendBean item;

    AvatarClickListener(AddFriendsAdapter adapter, RecommendBean item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Uses the item captured when the listener was made, so a recycled row gets a new listener
        // each bind.
        AppNavigator.getInstance().openGroupWithName(adapter.context, item.user.uid, item.user.name);
    }
}
