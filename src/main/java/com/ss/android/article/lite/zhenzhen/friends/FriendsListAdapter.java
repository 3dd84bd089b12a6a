/*
 * Adapter that shows a list of User friends on top of ViewHolderAdapter. Each row gets the user's
 * name, image and optional yinxiang text, and a tap on the image goes to
 * FriendListItemClickListener together with that row's user.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.quanquan.R;

public class FriendsListAdapter extends ViewHolderAdapter<User, FriendsListAdapter.ViewHolder> {

    Context mContext;

    protected FriendsListAdapter() {
        // The base adapter receives no context from this constructor.
        super(null);
    }

    @Override
    public int getItemLayout() {
        return R.layout.k_;
    }

    @Override
    public ViewHolder createViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindViewHolder(int position, ViewHolder holder) {
        final User item = items.get(position);
        holder.mTvName.setUser(item.uid,item.name);

        // Null and empty yinxiang both hide the view. Visibility is set in both branches because a
        // reused holder may still carry the previous row's state.
        if (TextUtils.isEmpty(item.yinxiang)) {
            holder.mTvYinxiang.setVisibility(View.GONE);
        } else {
            holder.mTvYinxiang.setVisibility(View.VISIBLE);
        }

        // Set even when the view is hidden, which replaces any text left from the previous user.
        holder.mTvYinxiang.setText(item.yinxiang);
        holder.mUserAuthView.setUrl(item.avatar);
        // A new listener on each bind ties the click to this position's user, not to the one the
        // holder showed before.
        holder.mUserAuthView.setOnClickListener(new FriendListItemClickListener(this, item));
    }

    public class ViewHolder extends com.ss.android.article.lite.zhenzhen.base.ViewHolder {

        @BindView(R.id.a95)
        NightModeAsyncImageView mUserAuthView;
        @BindView(R.id.a8x)
        UserNameView mTvName;
        @BindView(R.id.af6)
        TextView mTvYinxiang;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding. A missing view throws
            // while the holder is built.
            ButterKnife.bind(this,itemView);
        }
    }
}
