/*
 * RecyclerView adapter for the contacts screen. Each RecommendBean row shows avatar, name,
 * optional yinxiang text and an action chosen by relation_status. Rows are inflated from one
 * layout in createItemViewHolder and filled in bindViewHolder, which attaches the add, invite and
 * row click listeners. addFriend2 and inviteContact enqueue API requests and pass the user and
 * holder to their callbacks, and reportEvent sends a tracking event built from a bean.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.common.tracker.EventTracker;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter {
    private List<RecommendBean> items;
    Context context;
    MyFriendAdapter.UserClickListener listener;

    public ContactAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    void addFriend2(final com.ss.android.article.lite.zhenzhen.friends.ContactAdapter.MyViewHolder holder, final User user) {
        ZhenZhenAPiService.getZhenzhenApi().addFriend(user.uid).enqueue(new AddFriendSuccessCallback(this, user, holder));
    }

    /**
     * Builds the payload from the bean's user uid and school_id plus fixed values, and only
     * share_app_to_friend adds the platform key. For a user with uid 42 and school_id 7, the
     * payload holds friend_uid 42, school_id 7, enter_from the_contact, position add_button and an
     * empty search_from.
     */
    void reportEvent(String event, RecommendBean bean) {
        JsonBuilder builder = new JsonBuilder().put("category_name", "friend").put("friend_uid", Long.valueOf(bean.user.uid)).put("school_id", Integer.valueOf(bean.user.school_id)).put("enter_from", "the_contact").put("search_from", "").put("position", "add_button");
        if ("share_app_to_friend".equals(event)) {
            builder.put("platform", "text_message");
        }
        EventTracker.onEvent(event, builder.build());
    }

    /**
     * Sends two independent requests. inviteCantact for this user returns to
     * InvitedSuccessCallback with the user and holder, and a separate platformInvite call is
     * handled by ContactSyncCallback. Their responses may arrive in either order.
     */
    final void inviteContact(final com.ss.android.article.lite.zhenzhen.friends.ContactAdapter.MyViewHolder holder, User user) {
        ZhenZhenAPiService.getZhenzhenApi().inviteCantact(user.uid).enqueue(new InvitedSuccessCallback(this, user, holder));
        ZhenZhenAPiService.getZhenzhenApi().platformInvite().enqueue(new ContactSyncCallback(this));
    }

    public com.ss.android.article.lite.zhenzhen.friends.ContactAdapter.MyViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.hr, parent, false);
        return new com.ss.android.article.lite.zhenzhen.friends.ContactAdapter.MyViewHolder(view);
    }

    public void bindViewHolder(final com.ss.android.article.lite.zhenzhen.friends.ContactAdapter.MyViewHolder holder, final int position) {
        final RecommendBean bean = this.items.get(position);
        final User user = bean.user;
        // Any non-empty yinxiang gets the background drawable. An empty one clears both the
        // background and the text, so a reused row does not keep the previous user's text. A null
        // value takes the first branch, since "".equals(null) is false.
        if (!"".equals(user.yinxiang)) {
            holder.mTvContent.setBackgroundResource(R.drawable.cu);
            holder.mTvContent.setText(user.yinxiang);
        } else {
            holder.mTvContent.setBackgroundResource(0);
            holder.mTvContent.setText("");
        }
        // A relation_status of 0 offers add, 4 offers invite, and 3 or 5 shows a fixed status
        // label. Any other value matches no branch, so visibility, text and the button listener
        // stay as a reused holder had them.
        if (bean.relation_status == 0) {
            holder.mBtnAddFriend.setVisibility(View.VISIBLE);
            holder.mTvAcceptStatus.setVisibility(View.GONE);
            holder.mBtnAddFriend.setText("添加");
            holder.mBtnAddFriend.setOnClickListener(new AddFriendClickListener3(this, bean, holder, user));
        } else if (bean.relation_status == 4) {
            holder.mBtnAddFriend.setVisibility(View.VISIBLE);
            holder.mTvAcceptStatus.setVisibility(View.GONE);
            holder.mBtnAddFriend.setText("邀请");
            holder.mBtnAddFriend.setOnClickListener(new ShareAppClickListener(this, bean, holder, user));
        } else if (bean.relation_status == 3) {
            holder.mBtnAddFriend.setVisibility(View.GONE);
            holder.mTvAcceptStatus.setVisibility(View.VISIBLE);
            holder.mTvAcceptStatus.setText("已添加");
        } else if (bean.relation_status == 5) {
            holder.mBtnAddFriend.setVisibility(View.GONE);
            holder.mTvAcceptStatus.setVisibility(View.VISIBLE);
            holder.mTvAcceptStatus.setText("已邀请");
        }
        holder.mImgAvatar.setUrl(user.avatar);
        holder.mTvName.setText(user.name);
        holder.itemView.setOnClickListener(new UserClickListener(this, user));
    }

    /**
     * Appends the beans and redraws the whole list. setItems clears first, so it replaces the
     * list. Only the elements are copied in, so later changes to the caller's list do not show.
     */
    public void addItems(List<RecommendBean> beans) {
        this.items.addAll(beans);
        notifyDataSetChanged();
    }

    public void setItems(List<RecommendBean> beans) {
        this.items.clear();
        addItems(beans);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.a95)
        NightModeAsyncImageView mImgAvatar;
        @BindView(R.id.a9p)
        TextView mTvAcceptStatus;
        @BindView(R.id.a8x)
        UserNameView mTvName;
        @BindView(R.id.ku)
        TextView mTvContent;
        @BindView(R.id.a5o)
        TextView mBtnAddFriend;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a MyViewHolder, whatever the
        // viewType.
        bindViewHolder((com.ss.android.article.lite.zhenzhen.friends.ContactAdapter.MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
