/*
 * Adapter for a list of incoming friend requests, built on ViewHolderAdapter, which supplies the
 * items list and calls getItemLayout, createViewHolder and bindViewHolder. Each row shows the
 * requester's avatar, name, school and greeting text, plus one action button whose label and
 * colours depend on the request's relation_status. A click on the button goes to
 * FriendRequestAcceptListener, which is given this adapter, the request, its holder and the
 * requesting user. respondFriendRequest is the package-level entry that sends an answer to the
 * server and hands the holder and request to FriendRequestHandleCallback.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.ViewHolder;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.CursorBean;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.im.R;

public class FriendRequestAdapter extends ViewHolderAdapter<CursorBean, FriendRequestAdapter.MyViewHolder> {

    /**
     * Kept to resolve the colour resources used when styling the action button and greeting.
     */
    Context mContext;

    public FriendRequestAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getItemLayout() {
        return com.ss.android.quanquan.R.layout.j9;
    }

    @Override
    public MyViewHolder createViewHolder(View v) {
        return new MyViewHolder(v);
    }

    @Override
    public void bindViewHolder(int position, MyViewHolder holder) {
        // One CursorBean supplies the user, the greeting and the status. The greeting is read
        // again by position, but it comes from this same item.
        final CursorBean item = items.get(position);
        User request_user = item.request_user;
        String greeting = items.get(position).text;
        holder.mImgAvatar.setUrl(request_user.avatar);
        holder.mTvName.setUser(request_user.uid,request_user.name);
        // Prefixes the school with a dot separator, so a school X shows as " · X" after the name.
        holder.mTvSchool.setText(String.format(" · %s",request_user.school));

        // Status 1 gets the chat styling. Any other value, including 0 or an unknown code, gets
        // the 接受 styling.
        if (item.relation_status == 1) {
            bindChatButton(holder, greeting);
        } else {
            bindAcceptedButton(holder, greeting);
        }

        // Holders are reused for other positions, so a new listener is attached on every bind to
        // carry this row's request and holder.
        holder.mTvAddFriend.setOnClickListener(new FriendRequestAcceptListener(this, item, holder, request_user));
    }

    /**
     * Answers the request from sender_uid asynchronously. Accept maps to action 1 and decline to
     * action 2, and the callback receives the holder and request for when the server replies.
     */
    final void respondFriendRequest(long sender_uid, boolean accept,
            final MyViewHolder holder, CursorBean cursorBean) {

        int action = accept ? 1 : 2;
        ZhenZhenAPiService.getZhenzhenApi().handleFriendReuqest(sender_uid, action)
        .enqueue(new FriendRequestHandleCallback(this, holder, cursorBean));
    }

    /**
     * Labels the button 接受 and sets the greeting with its colour. Both helpers write the label,
     * background, both text colours and the text, so a recycled row is fully restyled whichever
     * branch runs.
     */
    private void bindAcceptedButton(MyViewHolder holder, String text) {
        holder.mTvAddFriend.setText("接受");
        holder.mTvAddFriend.setBackgroundResource(R.drawable.bg_purple_profile_round);
        holder.mTvAddFriend.setTextColor(mContext.getResources().getColor(com.tt.appbrand.R.color.white));
        holder.mTvContent.setTextColor(mContext.getResources().getColor(com.ss.android.quanquan.R.color.ny));
        holder.mTvContent.setText(text);
    }

    private void bindChatButton(MyViewHolder holder, String text) {
        holder.mTvAddFriend.setText("聊聊");
        holder.mTvAddFriend.setBackgroundResource(com.ss.android.quanquan.R.drawable.bd);
        holder.mTvAddFriend.setTextColor(mContext.getResources().getColor(com.ss.android.quanquan.R.color.xs));
        holder.mTvContent.setTextColor(mContext.getResources().getColor(com.ss.android.quanquan.R.color.xu));
        holder.mTvContent.setText(text);
    }

    public class MyViewHolder extends ViewHolder {

        @BindView(com.ss.android.quanquan.R.id.a95)
        NightModeAsyncImageView mImgAvatar;
        @BindView(com.ss.android.quanquan.R.id.a8x)
        UserNameView mTvName;
        @BindView(com.ss.android.quanquan.R.id.acq)
        TextView mTvSchool;
        @BindView(com.ss.android.quanquan.R.id.a5o)
        TextView mTvAddFriend;
        @BindView(com.ss.android.quanquan.R.id.ku)
        TextView mTvContent;

        MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }
}
