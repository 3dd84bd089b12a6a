/*
 * Builds and refreshes a header panel with entries for search, new friends, my friends,
 * schoolmates and chat. createView inflates the layout, binds the fields, creates the avatar URL
 * list and fills the unread-chat badge and chat label. It must run before the other methods, which
 * use the bound views and that list. updateFriendBadges sets the new-friend and schoolmate counts
 * and up to three new-friend avatars. bindRecommendClicks attaches the entry listeners and the
 * school name. unreadMessageCount, set by refreshMessageBadge, is reported by gotoChatList.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.newmedia.wschannel.WsChannelHelper;
import com.ss.android.article.base.ui.TagView;
import com.ss.android.article.base.utils.DebugUtils;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.CountNumberBean;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.IChatService;
import com.ss.android.common.event.EventTracker;
import com.ss.android.im.IMDepend;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendFriendViewHolder {
    @BindView(R.id.a3d)
    LinearLayout mLMyFriendList;
    @BindView(R.id.a37)
    LinearLayout mLNewFriendAvatar;
    @BindView(R.id.a35)
    LinearLayout mLlNewFriends;
    @BindView(R.id.a3f)
    LinearLayout mLl;
    @BindView(R.id.a3a)
    LinearLayout mLlMySchool;
    @BindView(R.id.vu)
    LinearLayout mRecommendUserItemRoot;
    @BindView(R.id.a36)
    TagView mBadgeNewFriend;
    @BindView(R.id.a3b)
    TagView mBadgeSchoolMate;
    @BindView(R.id.a3g)
    TagView mBadgeMyMessage;
    @BindView(R.id.vv)
    TextView mTvSearch;
    @BindView(R.id.a38)
    NightModeAsyncImageView mImgFirstNewFirend;
    @BindView(R.id.a39)
    NightModeAsyncImageView mImgSecondNewFriend;
    @BindView(R.id.a3_)
    NightModeAsyncImageView mImgThirdNewFriend;
    @BindView(R.id.a3i)
    ViewStub mVsNoFriend;
    @BindView(R.id.a3c)
    TextView mTvMySchool;
    @BindView(R.id.a3h)
    TextView mChatLabel;
    @BindView(R.id.a3e)
    TextView mLMyFirendLabel;
    /**
     * Filled by updateFriendBadges. A size of 0 or above 3 leaves all three avatar views
     * untouched.
     */
    private List<String> friendAvatarUrls;

    private int unreadMessageCount;

    private void showNewFriendAvatars() {
        // Falls through so every avatar up to the list size is shown
        switch (friendAvatarUrls.size()) {
            case 3:
                mImgThirdNewFriend.setUrl(friendAvatarUrls.get(2));
                mImgThirdNewFriend.setVisibility(View.VISIBLE);
            // With two URLs the switch enters here and also runs case 1, so the second and first
            // avatars load and the third is not touched.
            case 2:
                mImgSecondNewFriend.setUrl(friendAvatarUrls.get(1));
                mImgSecondNewFriend.setVisibility(View.VISIBLE);
            case 1:
                mImgFirstNewFirend.setUrl(friendAvatarUrls.get(0));
                mImgFirstNewFirend.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    public View createView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and this holder is rebound to it, so the fields
        // always refer to the newest view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fs, parent, false);
        ButterKnife.bind(this, view);
        // The capacity of 3 is only a starting size, and the list grows if more users arrive.
        friendAvatarUrls = new ArrayList<>(3);
        refreshMessageBadge();
        updateChatLabel(null);
        return view;
    }

    public void refreshMessageBadge() {
        // If the chat service is missing, both the badge and unreadMessageCount keep their
        // previous values.
        if (IMClient.getService(IChatService.class) != null) {
            int unread = IMClient.getService(IChatService.class).getAllConversationUnReadMsgCount();
            if (unread <= 0) {
                mBadgeMyMessage.setVisibility(View.GONE);
            } else {
                mBadgeMyMessage.setVisibility(View.VISIBLE);
                mBadgeMyMessage.setNumber(unread);
            }
            unreadMessageCount = unread;
        }
    }

    public void updateFriendBadges(View parent, CountNumberBean numbers) {
        // The badge shows only when the flag is nonzero and the count is positive, so a badge of 1
        // with a num of 5 shows 5 and rebuilds the avatars. When the badge is hidden, the avatar
        // list and views are left unchanged.
        if (numbers.friend.badge == 0 || numbers.friend.num <= 0) {
            mBadgeNewFriend.setVisibility(View.GONE);
        } else {
            mBadgeNewFriend.setVisibility(View.VISIBLE);
            mBadgeNewFriend.setNumber(numbers.friend.num);
            // Cleared before refilling, so repeated updates do not add the same avatars again.
            friendAvatarUrls.clear();
            for (CountNumberBean.FriendBean.NewFriendBean.UsersBean i : numbers.friend.getNew_friend().getUsers()) {
                friendAvatarUrls.add(i.getAvatar());
            }
            showNewFriendAvatars();
        }
        // A missing schoolMate block is treated like a zero count and hides the badge.
        if (numbers.schoolMate != null) {
            if (numbers.schoolMate.badge == 0 || numbers.schoolMate.num <= 0) {
                mBadgeSchoolMate.setVisibility(View.GONE);
            } else {
                mBadgeSchoolMate.setVisibility(View.VISIBLE);
                mBadgeSchoolMate.setNumber(numbers.schoolMate.num);
            }
        } else {
            mBadgeSchoolMate.setVisibility(View.GONE);
        }
    }

    public void bindRecommendClicks(View parent, List<RecommendBean> data) {
        // These ids match the bound mTvSearch, mLlNewFriends and mLMyFriendList, so when parent is
        // the view from createView the listeners land on those same views.
        View searchEntryView = parent.findViewById(R.id.vv);
        searchEntryView.setOnClickListener(new RecommendSearchClickListener(this, searchEntryView));
        View newFriendView = parent.findViewById(R.id.a35);
        newFriendView.setOnClickListener(new RecommendNewFriendClickListener(this, newFriendView));
        LinearLayout myFriendView = (LinearLayout) parent.findViewById(R.id.a3d);
        myFriendView.setOnClickListener(new RecommendMineFriendClickListener(this, myFriendView));
        mLlMySchool.setOnClickListener(new RecommendSchoolmateClickListener(this));
        mTvMySchool.setText(UserInfoManager.getInstance().getUserInfo().getSchool());
    }

    @OnClick
    void gotoChatList(View view) {
        // Reports the count from the last refreshMessageBadge, which is 0 until that method has
        // succeeded once.
        EventTracker.onEvent("click_mine_chat", new JsonBuilder().put("notify_num", Integer.valueOf(unreadMessageCount)).build());
        AppNavigator.getInstance().openConversationList(view.getContext());
    }

    public void updateChatLabel(Boolean onlineState) {
        // An explicit state takes precedence, while null falls back to IMDepend's current state.
        boolean imOnline = onlineState != null ? onlineState : IMDepend.inst().isOnline();
        // The label text changes only in debug mode; otherwise it keeps the text set by the
        // layout.
        if (DebugUtils.isDebugMode(mChatLabel.getContext())) {
            final boolean wsConnected = WsChannelHelper.isConnected();
            mChatLabel.setText("我的聊天 (" + (imOnline ? "IM Online" : "IM Offline") + " | " + (wsConnected ? "WS Connected" : "WS Disconnected") + ")");
        }
    }

    /**
     * Hides the recommendation header; the list below it keeps its items.
     */
    public void hide() {
        mRecommendUserItemRoot.setVisibility(View.GONE);
    }

    public void inflateNoFriendView() {
        // ViewStub.inflate works once, so a second call on the same bound view throws
        // IllegalStateException.
        mVsNoFriend.inflate();
    }


}
