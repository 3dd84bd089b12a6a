/*
 * Turns User items into friend-list rows. createViewHolder wraps a row view in a ViewHolder that
 * binds its subviews, and bindViewHolder forwards to bindItem, which fills the row from the item
 * at that position. bindItem sets the avatar and name, shows the school and reason lines only when
 * they are non-empty, and picks the action button's text, enabled state and listener from the
 * user's relation.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.BaseViewHolder;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.quanquan.R;

public class ProfileFriendsAdapter extends ViewHolderAdapter<User, ProfileFriendsAdapter.ViewHolder> {
    final Context context;

    public ProfileFriendsAdapter(final Context context) {
        super(context);
        this.context = context;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.k_)
        ConstraintLayout mRoot;
        @BindView(R.id.afm)
        NightModeAsyncImageView mImgAvater;
        @BindView(R.id.a8x)
        TextView mTvName;
        @BindView(R.id.afo)
        TextView mTvDes;
        @BindView(R.id.acq)
        TextView mTvSchool;
        @BindView(R.id.afp)
        TextView mTvBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields from itemView through the matching
            // ViewBinding class.
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.kl;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(int position, ViewHolder viewHolder) {
        bindItem(position, viewHolder);
    }

    public void bindItem(int position, ViewHolder holder) {
        // items is inherited from ViewHolderAdapter; position must be a valid index into it.
        User user = items.get(position);
        holder.mImgAvater.setUrl(user.avatar);
        holder.mTvName.setText(user.name);
        // An empty or null school hides the line; otherwise a middle dot is prefixed, so school X
        // shows as ·X.
        if (TextUtils.isEmpty(user.school)) {
            holder.mTvSchool.setVisibility(View.GONE);
        } else {
            holder.mTvSchool.setVisibility(View.VISIBLE);
            holder.mTvSchool.setText("·" + user.school);
        }
        // reason_on_list follows the same rule: hidden when empty or null, shown as-is otherwise.
        if (TextUtils.isEmpty(user.reason_on_list)) {
            holder.mTvDes.setVisibility(View.GONE);
        } else {
            holder.mTvDes.setVisibility(View.VISIBLE);
            holder.mTvDes.setText(user.reason_on_list);
        }

        // Three cases, checked in order: a common friend gets 聊聊 and a chat listener;
        // relation_status 3 gets the disabled 待验证 label and no new listener; anything else gets 添加
        // and an add listener. isCommonFriend takes precedence even if relation_status is 3.
        if (user.isCommonFriend()) {
            holder.mTvBtn.setText("聊聊");
            holder.mTvBtn.setEnabled(true);
            holder.mTvBtn.setOnClickListener(new FriendChatClickListener(ProfileFriendsAdapter.this, user));
        } else if (user.relation_status == 3) {
            holder.mTvBtn.setText("待验证");
            holder.mTvBtn.setEnabled(false);
        } else {
            holder.mTvBtn.setText("添加");
            holder.mTvBtn.setEnabled(true);
            holder.mTvBtn.setOnClickListener(new AddFriendTrackClickListener(ProfileFriendsAdapter.this, user, holder));
        }

        // No action button on the current user's own entry.
        if (user.uid == UserInfoManager.getInstance().getUserInfo().getUser().uid) {
            // Visibility is set in both branches because rows are reused, so a button hidden for
            // the current user must be shown again for others.
            holder.mTvBtn.setVisibility(View.GONE);
        } else {
            holder.mTvBtn.setVisibility(View.VISIBLE);
        }

        // The row listener is replaced on every bind, so a reused row acts on its current user.
        holder.mRoot.setOnClickListener(new AddFriendClickListener(ProfileFriendsAdapter.this, user));
    }
}
