/*
 * Turns a list of pending friend requests into rows that show the requester and either
 * accept/ignore buttons or a status label. ViewHolderAdapter supplies the items list and calls
 * getItemLayout, createViewHolder and bindViewHolder. bindViewHolder passes each CursorBean to
 * bindUser, which fills the holder and installs click listeners carrying this adapter, the user,
 * the holder and the request. handleRequest posts a status for a request id and leaves the reply
 * to HandleFriendRequestCallback.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Logger;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.CursorBean;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.quanquan.R;

public class FriendsRequestAdapter extends ViewHolderAdapter<CursorBean, FriendsRequestAdapter.ViewHolder> {

    public FriendsRequestAdapter(Context context) {
        super(context);
    }


    /**
     * Asynchronous: enqueue returns at once and no row is changed here. The status value goes to
     * the API exactly as given.
     */
    void handleRequest(final CursorBean request, final int status) {
        ZhenZhenAPiService.getZhenzhenApi().handleFriendReuqest(request.request_id, status)
                .enqueue(new HandleFriendRequestCallback(this));
    }

    @Override
    public int getItemLayout() {
        return R.layout.ka;
    }

    @Override
    public ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void bindViewHolder(int position, ViewHolder holder) {
        final CursorBean request = items.get(position);
        bindUser(holder, request);
    }


    public void bindUser(final ViewHolder holder, final CursorBean request) {
        // A null entry is only logged, and the holder keeps whatever it was last bound to.
        if (request == null) {
            Logger.e("FriendsRequestAdapter", "bindUser user is null");
            return;
        }

        // request_user is used without a check, so every non-null request needs a user.
        User user = request.request_user;

        holder.mTvName.setUser(user.uid, user.name);

        // The yinxiang view is hidden for null or empty text. setText below still runs, which
        // clears any text left over from a recycled row.
        if (TextUtils.isEmpty(user.yinxiang)) {
            holder.mTvYinxiang.setVisibility(View.GONE);
        } else {
            holder.mTvYinxiang.setVisibility(View.VISIBLE);
        }

        holder.mTvYinxiang.setText(user.yinxiang);
        holder.mUserAuthView.setUrl(user.avatar);

        // acceptStatus 0 shows the buttons, 1 shows the accepted label and 2 shows the ignored
        // label. Any other value changes neither view, so both keep their visibility from the
        // previous binding.
        if (user.acceptStatus == 0) {
            holder.mLlButtons.setVisibility(View.VISIBLE);
            holder.mTvAcceptStatus.setVisibility(View.GONE);
        } else if (user.acceptStatus == 1) {
            holder.mLlButtons.setVisibility(View.GONE);
            holder.mTvAcceptStatus.setText("已接受");
            holder.mTvAcceptStatus.setVisibility(View.VISIBLE);
        } else if (user.acceptStatus == 2) {
            holder.mLlButtons.setVisibility(View.GONE);
            holder.mTvAcceptStatus.setText("已忽略");
            holder.mTvAcceptStatus.setVisibility(View.VISIBLE);
        }


        // Listeners are rebuilt on every bind, so each click acts on this row's current user,
        // holder and request rather than on an item the recycled holder showed before.
        holder.mBtnAccept.setOnClickListener(new AcceptInvitationClickListener(this, user, holder, request));
        holder.mBtnIgnore.setOnClickListener(new IgnoreInvitationClickListener(this, user, holder, request));
        holder.mUserAuthView.setOnClickListener(new SendFriendRequestListener(this, user));
        holder.mUserInfoContainer.setOnClickListener(new SendFriendRequestSecondListener(this, user));

    }

    /**
     * Non-static, so each holder belongs to one adapter. The fields are package-private because
     * FriendsRequestAdapter$ViewHolder_ViewBinding assigns them directly.
     */
    public class ViewHolder extends com.ss.android.article.lite.zhenzhen.base.ViewHolder {

        @BindView(R.id.a95)
        NightModeAsyncImageView mUserAuthView;
        @BindView(R.id.a8x)
        UserNameView mTvName;
        @BindView(R.id.af6)
        TextView mTvYinxiang;
        @BindView(R.id.af9)
        View mBtnIgnore;
        @BindView(R.id.af_)
        View mBtnAccept;
        @BindView(R.id.af8)
        LinearLayout mLlButtons;
        @BindView(R.id.a9p)
        TextView mTvAcceptStatus;
        @BindView(R.id.af7)
        View mUserInfoContainer;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
