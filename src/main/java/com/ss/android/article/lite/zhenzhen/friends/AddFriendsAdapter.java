/*
 * Shows recommended users (RecommendBean items) as rows with avatar, name, reason text and an add
 * button, built on ViewHolderAdapter. createViewHolder returns a ViewHolder whose views
 * ButterKnife fills in. bindViewHolder casts the holder back, and bindItem copies the item at that
 * position into it. Clicks on the avatar go to AvatarClickListener and clicks on the add button go
 * to AddFriendRecommendClickListener, each together with the item.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.BaseViewHolder;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.quanquan.R;

public class AddFriendsAdapter extends ViewHolderAdapter<RecommendBean, BaseViewHolder> {

    public AddFriendsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayout() {
        return R.layout.j9;
    }

    public ViewHolder newViewHolder(View contextView) {
        return new ViewHolder(contextView);
    }

    @Override
    public void bindViewHolder(final int position, final BaseViewHolder holder) {
        bindItem(position, (ViewHolder) holder);
    }

    /**
     * The add button shows only when acceptStatus and is_friend are both 0. Any other pair, for
     * example acceptStatus 0 with is_friend 1, hides the button and shows the status label. Both
     * branches set both visibilities, so a reused row never keeps its old state. The click
     * listener is attached even when the button is hidden.
     */
    public void bindItem(final int position, final ViewHolder holder) {
        final RecommendBean item = items.get(position);
        holder.mTvName.setText(item.user.name);
        holder.mTvYinxiang.setText(item.reason);
        holder.mUserAuthView.setUrl(item.user.avatar);
        holder.mUserAuthView.setOnClickListener(new AvatarClickListener(this, item));
        holder.mBtnAddFriend.setText("添加");
        if (item.user.acceptStatus == 0 && item.is_friend == 0) {
            holder.mTvAcceptStatus.setVisibility(View.GONE);
            holder.mBtnAddFriend.setVisibility(View.VISIBLE);
        } else {
            holder.mTvAcceptStatus.setVisibility(View.VISIBLE);
            holder.mBtnAddFriend.setVisibility(View.GONE);
        }
        holder.mBtnAddFriend.setOnClickListener(new AddFriendRecommendClickListener(this, item, holder));
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.a95)
        NightModeAsyncImageView mUserAuthView;
        @BindView(R.id.a8x)
        TextView mTvName;
        @BindView(R.id.ku)
        TextView mTvYinxiang;
        @BindView(R.id.a5o)
        TextView mBtnAddFriend;
        @BindView(R.id.a9p)
        TextView mTvAcceptStatus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The status label text is set once per holder here, and bindItem only toggles its
            // visibility.
            mTvAcceptStatus.setText("已添加");
        }

    }


    @Override
    public BaseViewHolder createViewHolder(View convertView) {
        return newViewHolder(convertView);
    }
}
