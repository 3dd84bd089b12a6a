/*
 * Opens the group page of the visitor at this adapter row with recommend_friend_card as the source
 * tag, taking the context from the row's avatar image view. The row position is fixed when the
 * listener is created.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class VisitorCardClickListener implements View.OnClickListener {

    final RvVisitorAdapter adapter;
    final RvVisitorAdapter.ViewHolder holder;
    final int position;

    VisitorCardClickListener(RvVisitorAdapter adapter, RvVisitorAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.getInstance().openGroupWithName(holder.mImgAvater.getContext(), adapter.visitors.get(position).uid, "recommend_friend_card");
    }
}
