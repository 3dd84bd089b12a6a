/*
 * Renders a user's profile header from a UserInfo: avatar, name, signature, gender, relationship,
 * constellation and hometown tags, schools, impression tags, mutual friends, visitors and an
 * invite panel. Controls change depending on whether the profile belongs to the signed-in user.
 * setUserInfo stores the model and runs refreshContent, which fills every section in sequence and
 * starts two asynchronous list requests whose callbacks receive this view. setUserInfo is called
 * directly or through onUserInfoLoaded while the view is attached and registered with
 * UserInfoManager. Most click handlers read the userInfo field, so a model must be set before the
 * user can interact. The numeric userInfo.relation_status decides which panels, buttons and menu
 * items appear.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.VistorBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.friends.CustomPopupMenu;
import com.ss.android.article.lite.zhenzhen.friends.InviteView;
import com.ss.android.article.lite.zhenzhen.friends.TextStyle;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.article.lite.zhenzhen.util.ProfileEventReporter;
import com.ss.android.article.lite.zhenzhen.util.UserInfoCallback;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.article.lite.zhenzhen.util.UserInfoUtils;
import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.ui.view.WrapLineFlowLayout;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implementing UserInfoCallback lets UserInfoManager push a newly loaded UserInfo while the view
 * is attached. That push ends in setUserInfo, the same path a direct caller uses.
 */
public class UserProfileHeaderView extends LinearLayout implements UserInfoCallback {

    @BindView(R.id.img_avatar)
    NightModeAsyncImageView mNightModeAsyncImageView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_signature)
    TextView mTvSignature;
    @BindView(R.id.img_gender)
    ImageView mImgGender;
    @BindView(R.id.cl_friend_request)
    ConstraintLayout mClFriendRequest;
    @BindView(R.id.btn_accept)
    TextView mBtnAccept;
    @BindView(R.id.btn_ignore)
    TextView mBtnIgnore;
    @BindView(R.id.ll_schools)
    LinearLayout mLlSchools;
    @BindView(R.id.view_divider)
    View mViewDivider;
    @BindView(R.id.tv_sex_status)
    TextView mTvSexStatus;
    @BindView(R.id.tv_constellation)
    TextView mTvConstellation;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.cl_buttons)
    ConstraintLayout mClButtons;
    @BindView(R.id.fl_add_friend)
    FrameLayout mFlAddFriend;
    @BindView(R.id.fl_chat)
    FrameLayout mFlChat;
    @BindView(R.id.fl_more)
    FrameLayout mFlMore;
    @BindView(R.id.img_add_friend)
    ImageView mImgAddFriend;
    @BindView(R.id.img_chat)
    ImageView mImgChat;
    @BindView(R.id.img_more)
    ImageView mImgMore;
    @BindView(R.id.tv_add_friend)
    TextView mTvAddFriend;
    @BindView(R.id.tv_chat)
    TextView mTvChat;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.tv_friend_request)
    TextView mTvFriendRequest;
    @BindView(R.id.cl_friend)
    ConstraintLayout mClFriend;
    @BindView(R.id.header_boarding)
    View mHeaderBoarding;
    @BindView(R.id.rv_friends)
    RecyclerView mRvFriends;
    /**
     * Replaced by a new adapter on every loadFriends call. It wraps the long-lived friendList and
     * captures isSelf() at creation time.
     */
    RvFriendsAdapter friendsAdapter;
    @BindView(R.id.tv_friend)
    TextView mTvFriend;
    @BindView(R.id.tv_comm_friend)
    TextView mTvCommFriend;
    @BindView(R.id.friend_boarding)
    View mFriendBoarding;
    @BindView(R.id.tv_friend_count)
    View mTvFriendCount;
    @BindView(R.id.rv_visitor)
    RecyclerView mRvVisitor;
    @BindView(R.id.tv_visitor)
    TextView mTvVisitor;
    @BindView(R.id.tv_no_visitor)
    TextView mTvNoVisitor;
    @BindView(R.id.tv_visitor_count)
    View mTvVisitorCount;
    @BindView(R.id.cl_visitor)
    ConstraintLayout mClVisitor;
    @BindView(R.id.visitor_boarding)
    View mVisitorBoarding;
    RvVisitorAdapter visitorAdapter;
    @BindView(R.id.tv_yinxiang)
    TextView mTvYinxiang;
    @BindView(R.id.fl_yinxiang)
    WrapLineFlowLayout mFlowYinxiang;
    @BindView(R.id.yinxiang_boarding)
    View mYinxiangBoarding;
    @BindView(R.id.cl_yinxiang)
    ConstraintLayout mClYinxiang;
    View mTvYinxiangCount;
    ConstraintLayout mCsTags;
    @BindView(R.id.cl_invite)
    ConstraintLayout mClInvite;
    @BindView(R.id.tv_invite)
    TextView mTvInvite;
    @BindView(R.id.invite_header_boarding)
    View mInviteHeaderBoarding;
    @BindView(R.id.cl_empty_tag)
    ConstraintLayout mClEmptyTag;
    @BindView(R.id.img_empty_tag)
    ImageView mImgEmptyTag;
    @BindView(R.id.tv_empty_tag)
    TextView mTvEmptyTag;
    @BindView(R.id.invite_view)
    InviteView mInviteFriendView;
    @BindView(R.id.tv_invite_des)
    TextView mTvInviteDes;
    /**
     * Kept from the constructor. showMoreMenu casts it to Activity, so this view must be inflated
     * with an Activity context.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Created once in initView and attached to mRvFriends on every loadFriends call. The visitor
     * list builds its own manager, because a LayoutManager can serve only one RecyclerView at a
     * time.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Null until setUserInfo runs. The bind methods dereference user, school_list and other
     * members without checks, so the model and those members must be non-null. showAliasDialog,
     * showMoreMenu and onAcceptIgnoe check for null; the other handlers do not.
     */
    UserInfo userInfo;
    DialogUtils.ZZLoadingDialog loadingDialog;
    /**
     * Created once with the view and kept across refreshes. Each new adapter from loadFriends or
     * loadVisitors wraps these same list instances.
     */
    List<User> friendList = new ArrayList<>();
    ArrayList<VistorBean.User> visitorList = new ArrayList<>();

    public UserProfileHeaderView(Context context) {
        this(context, null);
    }

    public UserProfileHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserProfileHeaderView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run before any bind method, since it inflates the children and resolves
        // every @BindView field.
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Because the root is non-null, View.inflate attaches the layout to this LinearLayout and
        // returns this view. ButterKnife.bind then resolves the @BindView ids and @OnClick
        // handlers against the inflated children.
        View view = View.inflate(this.context, R.layout.layout_user_profile_header, this);
        ButterKnife.bind(view);
        layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    private void refreshContent() {
        // Fires on every refresh, so each onUserInfoLoaded push reports the event again, not only
        // the first entry.
        ProfileEventReporter.reportProfileClick("enter_homepage", userInfo);
        bindHeader();
        bindStatus();
        bindActions();
        // The friend-request panel shows only while this user's request to me is pending
        // (relation_status 2). onAcceptIgnoe hides it once answered.
        bindFriendRequest();
        bindSchools();
        bindYinxiang();
        // The two loaders only enqueue requests, so their results arrive after the synchronous
        // binds. updateInviteButton depends only on relation_status.
        loadFriends();
        loadVisitors();
        updateInviteButton();
    }

    private void updateInviteButton() {
        // The panel appears for relation_status 4 or 5. The same test decides whether bindYinxiang
        // shows the empty-tag panel.
        if (isInvitable()) {
            mClInvite.setVisibility(VISIBLE);
            mTvInvite.setBackgroundResource(R.drawable.bg_invite_button);
            mTvInvite.setOnClickListener(new InviteClickListener(this));
        } else {
            mClInvite.setVisibility(GONE);
        }

    }

    private void bindHeader() {
        // Tapping the avatar is handled by a listener that holds this view, and the listener is
        // rebuilt on each refresh.
        mNightModeAsyncImageView.setUrl(userInfo.user.avatar);
        mNightModeAsyncImageView.setOnClickListener(new AvatarPreviewClickListener(this));
        mTvName.setText(userInfo.user.name);
        // For a null or empty desc, the user's own profile shows a grey hint that opens the
        // editor, while any other profile hides the line. VISIBLE is set only in the branch with a
        // non-empty desc.
        if (TextUtils.isEmpty(userInfo.desc)) {
            if (isSelf()) {
                mTvSignature.setTextColor(getResources().getColor(R.color.profile_hint_text));
                mTvSignature.setText("点击编辑个性签名");
                mTvSignature.setOnClickListener(new NavigateType1ClickListener(this));
            } else {
                mTvSignature.setVisibility(GONE);
            }
        } else {
            mTvSignature.setVisibility(VISIBLE);
            mTvSignature.setText(userInfo.desc);
        }
        // A sex of 2 shows the female icon and 1 shows the male icon. Any other value, for example
        // 0, hides the icon.
        if (userInfo.sex == 2) {
            mImgGender.setVisibility(VISIBLE);
            mImgGender.setImageResource(R.drawable.ic_gender_female);
        } else if (userInfo.sex == 1) {
            mImgGender.setVisibility(VISIBLE);
            mImgGender.setImageResource(R.drawable.ic_gender_male);
        } else {
            mImgGender.setVisibility(GONE);
        }
    }

    private void bindFriendRequest() {
        mClFriendRequest.setVisibility(userInfo.relation_status == 2 ? VISIBLE : GONE);
    }

    private void bindSchools() {
        // Cleared first because refreshContent can run many times. Without this, each refresh
        // would append another full copy of the school rows.
        mLlSchools.removeAllViews();
        for (SchoolnfoBean schoolnfoBean : userInfo.school_list) {
            TextView textView = ((TextView) inflater.inflate(R.layout.item_profile_school, this.mLlSchools, false));
            textView.setText(UserInfoUtils.getEducationText(schoolnfoBean.getEdu_stage(), schoolnfoBean));
            mLlSchools.addView(textView);
        }
        // Own profiles with fewer than five schools get an extra hint row that opens the school
        // editor. For example, 3 schools give 4 rows, while 5 schools give just the 5 rows.
        if (isSelf() && userInfo.school_list.size() < 5) {
            TextView textView = ((TextView) inflater.inflate(R.layout.item_profile_school, this.mLlSchools, false));
            textView.setText("点击添加更多学校信息");
            textView.setTextColor(context.getResources().getColor(R.color.profile_hint_text));
            textView.setOnClickListener(new NavigateType3ClickListener(this));
            mLlSchools.addView(textView);
        }
    }

    private void bindActions() {
        // The three action slots are relabelled as edit profile, my messages and settings.
        // onClickAddFriend, onClickChat and onClickMore branch on isSelf() in the same way.
        if (isSelf()) {
            mImgAddFriend.setImageResource(R.drawable.ic_profile_edit);
            mImgChat.setImageResource(R.drawable.ic_profile_message);
            mImgMore.setImageResource(R.drawable.ic_profile_setting);
            mTvAddFriend.setText("编辑资料");
            mTvChat.setText("我的消息");
            mTvMore.setText("设置");
        } else {
            mFlAddFriend.setVisibility(GONE);
            mFlChat.setVisibility(GONE);
            mFlMore.setVisibility(GONE);
        }
    }

    private void bindStatus() {
        // A love_status of zero or below counts as unset. Codes 21–23 use the in-love background
        // and 11–13 use the single background; for example, 22 shows "恋爱中" on the in-love
        // background. Code 14 sets only the text, and any other positive value changes neither
        // text nor background.
        if (userInfo.love_status <= 0) {
            if (isSelf()) {
                mTvSexStatus.setBackgroundResource(R.drawable.bg_profile_tag_empty);
                mTvSexStatus.setText("填写感情状态");
                mTvSexStatus.setOnClickListener(new NavigateType5ClickListener(this));
            } else {
                mTvSexStatus.setVisibility(GONE);
            }
        } else {
            mTvSexStatus.setVisibility(VISIBLE);
            if (userInfo.love_status == 21) {
                mTvSexStatus.setText("暧昧期");
                mTvSexStatus.setBackgroundResource(R.drawable.bg_profile_tag_in_love);
            } else if (userInfo.love_status == 22) {
                mTvSexStatus.setText("恋爱中");
                mTvSexStatus.setBackgroundResource(R.drawable.bg_profile_tag_in_love);
            } else if (userInfo.love_status == 23) {
                mTvSexStatus.setText("已婚");
                mTvSexStatus.setBackgroundResource(R.drawable.bg_profile_tag_in_love);
            } else if (userInfo.love_status == 11) {
                mTvSexStatus.setText("单身");
                mTvSexStatus.setBackgroundResource(R.drawable.bg_profile_tag_single);
            } else if (userInfo.love_status == 12) {
                mTvSexStatus.setText("求勾搭");
                mTvSexStatus.setBackgroundResource(R.drawable.bg_profile_tag_single);
            } else if (userInfo.love_status == 13) {
                mTvSexStatus.setText("失恋了");
                mTvSexStatus.setBackgroundResource(R.drawable.bg_profile_tag_single);
            } else if (userInfo.love_status == 14) {
                mTvSexStatus.setText("丧偶");
            }
        }
        // Constellation and hometown follow the same pattern as the signature. An empty value
        // shows an editable hint on the user's own profile and hides the tag on anyone else's.
        if (TextUtils.isEmpty(userInfo.constellation)) {
            if (isSelf()) {
                mTvConstellation.setBackgroundResource(R.drawable.bg_profile_tag_empty);
                mTvConstellation.setText("填写星座");
                mTvConstellation.setOnClickListener(new NavigateType2ClickListener(this));
            } else {
                mTvConstellation.setVisibility(GONE);
            }
        } else {
            mTvConstellation.setVisibility(VISIBLE);
            mTvConstellation.setBackgroundResource(R.drawable.bg_profile_tag_constellation);
            mTvConstellation.setText(userInfo.constellation);
        }
        if (TextUtils.isEmpty(userInfo.hometown)) {
            if (isSelf()) {
                mTvLocation.setBackgroundResource(R.drawable.bg_profile_tag_empty);
                mTvLocation.setText("填写家乡");
                mTvLocation.setOnClickListener(new NavigateType4ClickListener(this));
            } else {
                mTvLocation.setVisibility(GONE);
            }
        } else {
            mTvLocation.setVisibility(VISIBLE);
            mTvLocation.setBackgroundResource(R.drawable.bg_profile_tag_hometown);
            mTvLocation.setText(userInfo.hometown);
        }
    }

    //谁看过我
    private void loadVisitors() {
        // A new horizontal manager is built on each call, unlike loadFriends, which reuses the
        // field.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvVisitor.setLayoutManager(layoutManager);
        mTvVisitorCount.setOnClickListener(new ShareTagsClickListener(this));
        // A fresh adapter over the persistent visitorList is created on every refresh. The request
        // is keyed by the viewed profile's uid, and VisitorsCallback is given this view to apply
        // the response.
        visitorAdapter = new RvVisitorAdapter(visitorList);
        mRvVisitor.setAdapter(visitorAdapter);
        ZhenZhenAPiService.getZhenzhenApi().getVistorList(userInfo.user.uid)
                .enqueue(new VisitorsCallback(this));
    }

    //共同朋友
    private void loadFriends() {
        // Reuses the single manager made in initView. Setting it again on the same RecyclerView is
        // repeated on each refresh.
        mRvFriends.setLayoutManager(layoutManager);
        mTvFriend.setOnClickListener(new SendMessageClickListener(this));
        mTvFriendCount.setVisibility(VISIBLE);
        mTvCommFriend.setVisibility(VISIBLE);
        mTvFriendCount.setOnClickListener(new AllFriendsClickListener(this));
        // The adapter is told once, at creation, whether this is the user's own profile.
        friendsAdapter = new RvFriendsAdapter(friendList, isSelf());
        mRvFriends.setAdapter(friendsAdapter);
        ZhenZhenAPiService.getZhenzhenApi().getFriendsList(userInfo.user.uid)
                .enqueue(new FriendsListCallback(this));
    }

    private void bindYinxiang() {
        // A null or empty impression list hides the section. The empty-tag panel is only ever made
        // visible here, for relation_status 4 or 5, and is not hidden in the other cases.
        if (userInfo.yinxiangs == null || userInfo.yinxiangs.size() == 0) {
            mClYinxiang.setVisibility(GONE);
            if (isInvitable()) {
                mClEmptyTag.setVisibility(VISIBLE);
            }
        } else {
            mClYinxiang.setVisibility(VISIBLE);
            // The title uses userInfo.count rather than the list size. For example, a count of 12
            // with 3 tags shown gives "印象12".
            mTvYinxiang.setText(String.format("印象%d", userInfo.count));
            mClYinxiang.setOnClickListener(new ChatWithNameClickListener(this));
            // Cleared before adding tags, so repeated refreshes don't stack duplicate tags.
            mFlowYinxiang.removeAllViews();
            for (UserInfo.YinxiangsBean yinxiangsBean : userInfo.yinxiangs) {
                TextView yinxiang = new TextView(context);
                yinxiang.setText(yinxiangsBean.yinxiang.yinxiang_text);
                // setTextSize(float) is in sp, so tags use 13sp. The 12dp padding on each side is
                // converted to pixels, for example 36px at a density of 3.
                yinxiang.setTextSize(13);
                yinxiang.setTextColor(context.getResources().getColor(com.tt.appbrand.R.color.black));
                yinxiang.setPadding((int) DimensionUtils.dpToPx(context, 12),
                        (int) DimensionUtils.dpToPx(context, 12),
                        (int) DimensionUtils.dpToPx(context, 12),
                        (int) DimensionUtils.dpToPx(context, 12));
                yinxiang.setBackgroundResource(R.drawable.bg_yinxiang_tag);
                mFlowYinxiang.addView(yinxiang);
            }
        }
    }

    final boolean isSelf() {
        // Compares the viewed uid with the signed-in user's uid. This requires UserInfoManager to
        // already hold the current user's info with a non-null user.
        return userInfo.user.uid == UserInfoManager.getInstance().getCurrentUserInfo().getUser().uid;
    }

    private boolean isInvitable() {
        // Statuses 4 and 5 are the only values treated as invitable, both here and for the
        // empty-tag panel.
        return userInfo.relation_status == 4
                || userInfo.relation_status == 5;
    }

    /**
     * Does nothing when no profile is bound. The dialog is prefilled with the current alias, and
     * the confirm listener is given the dialog so it can read the edited text.
     */
    final void showAliasDialog() {
        if (userInfo != null) {
            DialogUtils.ZZEditDialog editDialog = DialogUtils.createEditDialog(getContext());
            editDialog.setTitle("设置备注");
            editDialog.setInputText(userInfo.getAlias_name());
            editDialog.setConfirmListener(new AliasDialogClickListener(this, editDialog));
            editDialog.show();
        }
    }

    /**
     * Called by UserInfoManager only while registered, which is from onAttachedToWindow until
     * onDetachedFromWindow. The pushed model replaces the current one and the whole header is
     * rebuilt.
     */
    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        setUserInfo(userInfo);
    }

    public void showMoreMenu(UserInfo info, View anchor) {
        if (info != null) {
            List<TextStyle> items = new ArrayList<>();
            // A sex of 2 selects "她"; every other value, including unknown ones, selects "他".
            final String pronoun = info.sex == 2 ? "她" : "他";
            items.add(new TextStyle(0, "和" + pronoun + "聊聊"));
            // Friends (relation_status 1) get five items: chat, set alias, delete, report and a
            // block toggle. Everyone else gets three: chat, report and the block toggle. The
            // callback chosen below branches on the same status test, so it matches the list
            // shape.
            if (info.relation_status == 1) {
                items.add(new TextStyle(0, "设置备注"));
                items.add(new TextStyle(0, "删除对方"));
                items.add(new TextStyle(0, "举报对方"));
                // Block state is read from the "block_list" preferences, keyed by the uid as a
                // decimal string and defaulting to false. A false value offers blocking, and true
                // offers unblocking.
                if (!PrefsHelper.getInstance().getPrefs("block_list")
                        .getBoolean(String.valueOf(info.user.uid), false)) {
                    items.add(new TextStyle(0, "拉黑对方"));
                } else {
                    items.add(new TextStyle(0, "解除拉黑"));
                }
            } else {
                items.add(new TextStyle(0, "举报对方"));
                if (!PrefsHelper.getInstance().getPrefs("block_list")
                        .getBoolean(String.valueOf(info.user.uid), false)) {
                    items.add(new TextStyle(0, "拉黑对方"));
                } else {
                    items.add(new TextStyle(0, "解除拉黑"));
                }
            }
            // The cast only succeeds when the view was created with an Activity context.
            CustomPopupMenu popupMenu = new CustomPopupMenu((Activity) context);
            popupMenu.addItems(items);
            popupMenu.setItemClickListener(info.relation_status == 1
                    ? new FriendActionCallback(this, info)
                    : new StrangerActionCallback(this, info));
            // The negative offsets of 53dp and 20dp are converted to pixels before being passed
            // with the anchor.
            popupMenu.showAt(anchor,
                    -(int) DimensionUtils.dpToPx(getContext(), 53),
                    -(int) DimensionUtils.dpToPx(getContext(), 20));
        }
    }

    @OnClick({R.id.btn_ignore, R.id.btn_accept})
    public void onAcceptIgnoe(View view) {
        // Ignored when no profile is bound. Either button sends the decision for the viewed uid
        // and shows a toast. The panel is then hidden right away without waiting for a response,
        // and relation_status is left unchanged.
        if (userInfo != null) {
            switch (view.getId()) {
                case R.id.btn_accept:
                    ZhenzhenFriendApi.handleFriendRequest(userInfo.getUser().uid, true);
                    ToastUtils.showToastText(context, "已接受");
                    break;
                case R.id.btn_ignore:
                    ZhenzhenFriendApi.handleFriendRequest(userInfo.getUser().uid, false);
                    ToastUtils.showToastText(context, "已忽略");
                    break;
            }
            mClFriendRequest.setVisibility(GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removeCallback in onDetachedFromWindow, so the manager only pushes updates
        // to an attached view.
        UserInfoManager.getInstance().addCallback(this);
    }

    @OnClick({R.id.fl_add_friend})
    public void onClickAddFriend() {
        if (isSelf()) {
            AppNavigator.getInstance().openMyProfile(getContext());
            EventTracker.onEvent("click_edit_info", (JSONObject) null);
        } else {
            //加好友
            if (userInfo.relation_status == 0) {
                // Only status 0 sends a request. The status is set to 3 locally first, so later
                // taps skip this block, and the tracked event records relation_status 3.
                userInfo.relation_status = 3;
                ZhenzhenFriendApi.addFriend4(userInfo.user.uid);
                mImgAddFriend.setImageResource(R.drawable.ic_add_friend_waiting);
                mTvAddFriend.setText("等待验证");
                JsonBuilder builder = new JsonBuilder();
                builder.put("enter_from", "all_friend");
                builder.put("friend_uid", userInfo.getUser().uid);
                builder.put("school_id", userInfo.getSchool_id());
                builder.put("category_name", "profile");
                builder.put("relation_status", userInfo.relation_status);
                builder.put("enter_from", "profile");
                EventTracker.onEvent("add_friend", builder.build());
            }
        }
    }

    @OnClick({R.id.fl_chat})
    public void onClickChat() {
        // The user's own profile opens the notice list, while another profile opens a chat by its
        // uid.
        if (isSelf()) {
            AppNavigator.getInstance().openNoticeList(context);
            EventTracker.onEvent("click_mine_message", (JSONObject) null);
        } else {
            AppNavigator.getInstance().openGroup(context, userInfo.user.uid);
        }
    }

    @OnClick({R.id.fl_more})
    public void onClickMore() {
        if (isSelf()) {
            AppNavigator.getInstance().openSettings(context);
            EventTracker.onEvent("click_setting", (JSONObject) null);
        } else {
            // The popup is anchored to the "more" icon and built from the current model.
            showMoreMenu(userInfo, mImgMore);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        UserInfoManager.getInstance().removeCallback(this);
    }

    /**
     * Main entry point: stores the model and rebinds every section, including new friend and
     * visitor requests. It touches views, so it must run on the UI thread with a non-null model.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        refreshContent();
    }
}
