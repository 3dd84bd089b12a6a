/*
 * List adapter for user search results. setItems replaces the rows, setKeyword sets the text to
 * highlight, and bindViewHolder fills each recycled row. Each bind attaches fresh click listeners
 * that capture the row's user, position and holder. The two request methods send a friend action
 * and pass the adapter, user and holder to a callback.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.data.SearchSchoolUserBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.util.SpanUtils;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.common.event.EventTracker;
import com.ss.android.quanquan.R;

import java.util.List;

/**
 * Rows of the user search: avatar, name (keyword highlighted), school, and by relation status an
 * add button (0), an accept button (2) or a status label (1 added, 3 waiting).
 */
public class SearchUserAdapter extends ViewHolderAdapter<SearchSchoolUserBean.UsersBean, SearchUserAdapter.ViewHolder> {
    /**
     * Refers to the same list as the base class's items, so both always hold the same rows.
     */
    List<SearchSchoolUserBean.UsersBean> users;
    List<SchoolBean> schools;
    private String keyword;

    public SearchUserAdapter(Context context) {
        super(context);
        // Takes whatever items the base constructor left, so users matches from the start.
        users = items;
    }

    @Override
    public void setItems(List<SearchSchoolUserBean.UsersBean> items) {
        super.setItems(items);
        // Reassigned after super.setItems, so bindViewHolder reads the list that was just set.
        users = items;
    }

    public void setSchools(List<SchoolBean> schools) {
        this.schools = schools;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemLayout() {
        return R.layout.j9;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(int position, ViewHolder holder) {
        // Looks up by position in users, the alias kept in step with the base list.
        SearchSchoolUserBean.UsersBean user = users.get(position);
        holder.mImgAvatar.setUrl(user.avatar);
        holder.mTvName.setText(user.name);
        // Runs after setText, because setText replaces the text the highlight is applied to.
        SpanUtils.highlightText(holder.mTvName, keyword);
        holder.mTvSchool.setText(user.school);
        // New listeners on every bind, because a recycled holder would otherwise keep the previous
        // row's user and position.
        holder.itemView.setOnClickListener(new UserItemClickListener(this, user));
        holder.mBtnAddFriend.setOnClickListener(new AddFriendClickListener2(this, position, holder));
        // Status 0 shows the add button, 2 the accept button; anything else hides the button.
        if (user.relation_status == 0 || user.relation_status == 2) {
            holder.mBtnAddFriend.setText(user.relation_status == 0 ? "添加" : "接受");
            holder.mBtnAddFriend.setVisibility(View.VISIBLE);
            holder.mTvAcceptStatus.setVisibility(View.GONE);
        } else {
            holder.mBtnAddFriend.setVisibility(View.GONE);
            // Only statuses 1 and 3 show the label; for any other value the text is set but stays
            // hidden.
            holder.mTvAcceptStatus.setVisibility(user.relation_status == 1 || user.relation_status == 3 ? View.VISIBLE : View.GONE);
            holder.mTvAcceptStatus.setText(user.relation_status == 1 ? "已添加" : "等待验证");
        }
    }

    /**
     * Logs a friend event for this user with discover_schoolmate as the source.
     */
    final void logRelationEvent(String event, SearchSchoolUserBean.UsersBean user) {
        EventTracker.onEvent(event, new JsonBuilder().put("category_name", "friend").put("friend_uid", user.uid)
                .put("enter_from", "discover_schoolmate").build());
    }

    /**
     * Accepts the request the user sent: both become friends.
     */
    final void acceptInvitation(ViewHolder holder, SearchSchoolUserBean.UsersBean user) {
        // The request is enqueued asynchronously; the callback gets the holder so it can update
        // this row's button.
        ZhenZhenAPiService.getZhenzhenApi().handleUserFriendReuqest(user.uid, 1)
                .enqueue(new AddFriendCallback(this, user, holder));
    }

    /**
     * Sends a friend request, which then waits for the other side.
     */
    final void addFriend(ViewHolder holder, SearchSchoolUserBean.UsersBean user) {
        // Asynchronous like acceptInvitation; the callback gets the adapter, user and holder.
        ZhenZhenAPiService.getZhenzhenApi().addFriend(user.uid)
                .enqueue(new AcceptInvitationCallback(this, user, holder));
    }

    /**
     * Looks up the five child views once when a row is inflated, so binding does no view searches.
     */
    public class ViewHolder extends com.ss.android.article.lite.zhenzhen.base.ViewHolder {
        final NightModeAsyncImageView mImgAvatar;
        final UserNameView mTvName;
        final TextView mTvSchool;
        final TextView mBtnAddFriend;
        final TextView mTvAcceptStatus;

        ViewHolder(View view) {
            super(view);
            mImgAvatar = (NightModeAsyncImageView) view.findViewById(R.id.a95);
            mTvName = (UserNameView) view.findViewById(R.id.a8x);
            mTvSchool = (TextView) view.findViewById(R.id.acq);
            mBtnAddFriend = (TextView) view.findViewById(R.id.a5o);
            mTvAcceptStatus = (TextView) view.findViewById(R.id.a9p);
        }
    }
}
