/*
 * Receives the reply to an accept request for one row and turns that row's button into a chat
 * button. On a reply with a body it sets the button text to "聊聊" and swaps its background and text
 * color. It shows the server's text in the content view and marks the bean with relation_status 1.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.ss.android.article.lite.zhenzhen.data.CursorBean;
import com.ss.android.article.lite.zhenzhen.data.HandleBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.quanquan.R;

class FriendRequestHandleCallback implements Callback<ZhenzhenResponse<HandleBean>> {
    final FriendRequestAdapter.MyViewHolder holder;
    final CursorBean bean;
    final FriendRequestAdapter adapter;

    FriendRequestHandleCallback(FriendRequestAdapter adapter, FriendRequestAdapter.MyViewHolder holder, CursorBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onResponse(Call<ZhenzhenResponse<HandleBean>> call, Response<ZhenzhenResponse<HandleBean>> response) {
        // A reply without a body leaves the row and its bean unchanged, so the button still offers
        // to accept.
        if (response.body() == null) {
            return;
        }
        holder.mTvAddFriend.setText("聊聊");
        holder.mTvAddFriend.setBackgroundResource(R.drawable.bd);
        holder.mTvAddFriend.setTextColor(adapter.mContext.getResources().getColor(R.color.xs));
        holder.mTvContent.setText(response.body().data.getText());
        holder.mTvContent.setTextColor(adapter.mContext.getResources().getColor(R.color.xu));
        // Because of this status change, the next tap on FriendRequestAcceptListener opens the
        // chat instead of accepting again.
        bean.relation_status = 1;
    }

    @Override
    public void onFailure(Call<ZhenzhenResponse<HandleBean>> call, Throwable t) {

    }
}
