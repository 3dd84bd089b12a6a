/*
 * Handles a tap on the accept button of a friend-request row. It logs an accept_invitation event
 * with the friend's uid, swaps the row's button group for a status label, asks the adapter to
 * process the request cursor with action 1, and stores 1 on the user.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.CursorBean;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.common.event.EventTracker;

class AcceptInvitationClickListener implements android.view.View.OnClickListener {
    final FriendsRequestAdapter adapter;
    final CursorBean cursor;
    final FriendsRequestAdapter.ViewHolder holder;
    final User user;

    AcceptInvitationClickListener(FriendsRequestAdapter friendsRequestAdapter, User user, FriendsRequestAdapter.ViewHolder viewHolder, CursorBean cursorBean) {
        this.adapter = friendsRequestAdapter;
        this.user = user;
        this.holder = viewHolder;
        this.cursor = cursorBean;
    }

    @Override
    public void onClick(View view) {
        EventTracker.onEvent("accept_invitation", new JsonBuilder().put("friend_uid", Long.valueOf(this.user.uid)).build());
        this.holder.mLlButtons.setVisibility(View.GONE);
        this.holder.mTvAcceptStatus.setText("已接受");
        this.holder.mTvAcceptStatus.setVisibility(View.VISIBLE);
        // Action 1 here and the acceptStatus of 1 below carry the same value, so keep them in
        // step; IgnoreInvitationClickListener uses 2 for both.
        this.adapter.handleRequest(this.cursor, 1);
        this.user.acceptStatus = 1;
    }
}
