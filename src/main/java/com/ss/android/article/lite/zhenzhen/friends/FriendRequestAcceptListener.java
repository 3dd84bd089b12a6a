/*
 * Handles the action button on a friend request row, choosing by the request's relation_status.
 * Status 2 logs an "accept_invitation" event and then asks the adapter to accept the request, but
 * only when a network is available. Any other status opens the chat group with the row's user.
 * FriendRequestHandleCallback sets the status to 1 after a successful accept, so a later tap on
 * the same row takes the chat branch.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.article.lite.zhenzhen.data.CursorBean;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

import org.json.JSONObject;

class FriendRequestAcceptListener implements View.OnClickListener {
    final CursorBean bean;
    final FriendRequestAdapter.MyViewHolder holder;
    final User user;
    final FriendRequestAdapter adapter;

    FriendRequestAcceptListener(FriendRequestAdapter adapter, CursorBean bean, FriendRequestAdapter.MyViewHolder holder, User user) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        if (bean.relation_status == 2) {
            // 点击同意
            JSONObject jsonObject =
                    new JsonBuilder()
                            .put("category_name", "friend")
                            .put("friend_uid", bean.request_user.uid)
                            .put("school_id", bean.request_user.school_id)
                            .put("enter_from", "discover_schoolmate")
                            .build();

            EventTracker.onEvent("accept_invitation", jsonObject);
            // With no network the accept is not sent, yet the event above has already been logged.
            if (NetworkInfoUtils.isNetworkAvailable(adapter.mContext)) {
                adapter.respondFriendRequest(bean.request_id, true, holder, bean);
            }
        } else {
            // 点击打开聊天室
            AppNavigator.getInstance().openGroup(adapter.mContext, user.uid);
        }
    }
}
