/*
 * Shows a user's profile: a header with avatar and name, friend and chat action buttons, and a
 * paged list of that user's dongtai posts with inline video. onCreate builds the impression
 * helper, the playback controller and the adapters. onViewCreated then wires the RecyclerView, the
 * refresh layout and the listeners, shows the loading state, and starts the profile-detail and
 * first-page requests through callback classes that receive this fragment. Results from the
 * gallery, camera and crop activities flow through onActivityResult into an image upload, and
 * handleMsg applies an uploaded image URL to the header. Hidden changes, pause/resume and
 * user-visible hints pause or resume the playback controller and send enter/stay tracking events.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ss.android.account.AccountConfig;
import com.ss.android.account.avatar.AvatarPicker;
import com.ss.android.account.model.ImageModel;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.base.feature.video.IVideoControllerContext;
import com.ss.android.article.base.feature.video.IVideoFullscreen;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.common.module.VideoControllerProxy;
import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.tracking.ZhenzhenImpressionHelper;
import com.ss.android.article.lite.zhenzhen.base.statusview.Status;
import com.ss.android.article.lite.zhenzhen.base.statusview.StatusLayout;
import com.ss.android.article.lite.zhenzhen.data.CommentEditEvent;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.friends.CustomPopupMenu;
import com.ss.android.article.lite.zhenzhen.friends.TextStyle;
import com.ss.android.article.lite.zhenzhen.impression.CommentInputView;
import com.ss.android.article.lite.zhenzhen.impression.HeaderFooterAdapter;
import com.ss.android.article.lite.zhenzhen.impression.VideoAdapterDelegate;
import com.ss.android.article.lite.zhenzhen.impression.adapter.DongtaiListAdapter;
import com.ss.android.article.lite.zhenzhen.impression.adapter.PagedList;
import com.ss.android.article.lite.zhenzhen.impression.adapter.VideoPlaybackController;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.article.lite.zhenzhen.util.KeyboardUtils;
import com.ss.android.article.lite.zhenzhen.util.UserInfoCallback;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.R;
import com.ss.android.theme.NightMode;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;
import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.MessageHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ZZUserProfileActivityFragment extends BaseFragment implements MessageHandler.Callback, AvatarPicker.AvatarCallback, IVideoControllerContext, UserInfoCallback {
    /**
     * Request code that onActivityResult matches to read a chosen user for the comment input's
     * @-mention; the constant below is the result code that must come with it.
     */
    private static final int START_CUSTOM_IM_FOR_RESULT = 1234;
    private static final int ON_ACTIVITY_RESULT_CODE = 1235;
    /**
     * Delivers messages to handleMsg on this fragment, which drops them once the view is no longer
     * valid.
     */
    final MessageHandler msgHandler = new MessageHandler(this);
    /**
     * Controller kept by this fragment when it is not hosted in ZhenzhenMainActivity2; in that
     * host getVideoController returns the activity's controller instead, so read it through that
     * method.
     */
    protected IVideoController videoController;
    protected boolean isVideoShown;
    protected IVideoFullscreen videoFullscreen;
    @BindView(R.id.tv_header_name)
    TextView mTvHeaderName;
    @BindView(R.id.img_header_avatar)
    NightModeAsyncImageView mImgHeaderAvatar;
    @BindView(R.id.img_header_more)
    View mImgHeaderMore;
    @BindView(R.id.img_header_more_white)
    View mImgHeaderMoreWhite;
    @BindView(R.id.img_back_white)
    ImageView mImgWhiteBack;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.img_back_when_loading)
    ImageView mImgBackWhenLoading;
    @BindView(R.id.rv_user_dongtai)
    RecyclerView mRecycleView;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.refresh_header)
    View mRefreshHeader;
    @BindView(R.id.add_friend_btn)
    View mBtnAddFriend;
    @BindView(R.id.tv_add_friend)
    TextView mTvAddFriend;
    @BindView(R.id.tv_chat)
    TextView mTvChat;
    @BindView(R.id.tv_edit_pic)
    TextView mTvEditPic;
    @BindView(R.id.action_area)
    View mActionArea;
    @BindView(R.id.view_action_bar)
    ConstraintLayout mViewActionBar;
    @BindView(R.id.refresh_footer)
    View mRefreshFooter;
    @BindView(R.id.img_header)
    NightModeAsyncImageView mImgHeader;
    @BindView(R.id.view_fullscreen_mask)
    View mFullscreenMask;
    @BindView(R.id.status_layout)
    StatusLayout mStatusLayout;
    @BindView(R.id.input)
    CommentInputView mCommentInputView;
    /**
     * Set only by initVideoHolder, so both stay null when the fragment lives in
     * ZhenzhenMainActivity2.
     */
    FrameLayout videoHolder;
    ViewStub videoStub;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * The same list object is handed to dongtaiAdapter in initData; handlePrivacyResult edits its
     * beans in place.
     */
    List<DongtaiBean> dongtaiList = new ArrayList<>();
    LinearLayoutManager layoutManager;
    HeaderFooterAdapter adapter;
    UserInfo userInfo;
    Context context;//assigned onCreate()
    Activity activity;//assigned onCreate()
    /**
     * Holds the cursor and the hasMore flag that loadMore reads; refreshDongtai always requests
     * from cursor 0 instead.
     */
    PagedList<DongtaiBean> paginator;
    private DongtaiListAdapter dongtaiAdapter;
    /**
     * Profile owner's uid, defaulting to 0; setUserId must be called before the view is created,
     * because onViewCreated requests data with it and isSelf compares it to the logged-in uid.
     */
    private long userId;
    private ZhenzhenImpressionHelper dongtaiModel;
    private VideoPlaybackController presenter;
    private boolean hasPendingVisible = false;
    /**
     * Last value seen by onHiddenChanged, so repeated calls with the same value are ignored.
     */
    private boolean isHidden;
    /**
     * Both are 0 until onViewCreated fills them; isAtTop compares against their sum.
     */
    private int toolbarHeight;
    private int statusBarHeight;
    /**
     * Start of the current visible period; reportStayTab subtracts it from now, so entering at
     * 10000 ms and leaving at 25000 ms reports stay_time 15000.
     */
    private long enterTime = 0;
    /**
     * Mirrors the last setUserVisibleHint value; onPause and onResume touch stay tracking only
     * while it is true.
     */
    boolean userVisible = false;
    /**
     * startCrop deletes cropFile and points the crop output at it, and the 10002 result reads it
     * back; cameraFile is the capture that the 10004 result crops.
     */
    File cameraFile;
    File cropFile;
    DialogUtils.ZZLoadingDialog loadingDialog;
    View loadingView;

    public ZZUserProfileActivityFragment() {

    }

    /**
     * Applies a privacy setting result to the matching dongtai.
     *
     * @param requestCode int
     * @param resultCode  int
     * @param data        Intent
     */
    private void handlePrivacyResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10 with RESULT_OK carries a privacy result; missing extras default to
        // 0, so a result without an id targets dongtai id 0.
        if (resultCode == Activity.RESULT_OK && requestCode == 10 && data != null) {
            int privacyStatus = data.getIntExtra("privacy", 0);
            long dongtaiId = data.getLongExtra("dongtai", 0);
            // The server update is sent first, then every bean with a matching id, duplicates
            // included, takes the new status.
            ZhenzhenFriendApi.editPrivacy2(dongtaiId, privacyStatus);
            for (DongtaiBean bean : dongtaiList) {
                if (bean.dongtai_id == dongtaiId) {
                    bean.privacy_status = privacyStatus;
                }
            }
        }
    }

    /**
     * Walks the attached children in layout order, skipping those before start and stopping at the
     * first past end, and asks each video row to play; it returns true as soon as one tryPlay
     * succeeds, so calling it may start playback. When the layout manager reports -1 for both
     * ends, the first child's position already exceeds end, the loop stops and false is returned.
     */
    private boolean hasVideoInRange(int start, int end) {
        boolean hasVideo = false;
        for (int i = 0; start <= end && i < mRecycleView.getChildCount(); i++) {
            View childView = layoutManager.getChildAt(i);
            if (childView == null) {
                continue;
            }
            int pos = layoutManager.getPosition(childView);
            if (pos < start) {
                continue;
            }
            if (pos > end) {
                break;
            }
            // Video rows expose their holder through the view tag; any other tag is skipped.
            Object tag = childView.getTag();
            if (tag instanceof VideoAdapterDelegate.ViewHolder) {
                hasVideo = ((VideoAdapterDelegate.ViewHolder) tag).tryPlay();
                if (hasVideo) {
                    break;
                }
            }
        }
        return hasVideo;
    }

    /**
     * Needs info.user to be non-null; sets only the header avatar and name.
     */
    void bindUserInfo(UserInfo info) {
        mImgHeaderAvatar.setUrl(info.user.avatar);
        mTvHeaderName.setText(info.user.name);
    }

    /**
     * Handles three request codes of the cover-picture flow: 10003 (gallery pick) leads to a crop,
     * 10004 (camera capture) leads to a crop, and 10002 (crop result) leads to an upload. The
     * result is true only after a crop started from the gallery or an upload began; the camera
     * branch leaves it false.
     */
    private boolean handlePhotoResult(int requestCode, int resultCode, Intent data) {
        boolean result = false;
        if (requestCode == 10003) { // 从相册选择
            if (resultCode == Activity.RESULT_CANCELED) {
                result = false;
            } else {
                if (data == null) {
                    result = false;
                } else {
                    Uri saveUri = data.getData();
                    // 通过URI获取绝对路径
                    final String photoPath = AccountConfig.getInstance().getImagePath(activity, saveUri);
                    if (StringUtils.isEmpty(photoPath)) {
                        DimensionUtils.showToast(activity, R.drawable.close_popup_textpage, R.string.photo_error_no_photo);
                        result = false;
                    } else {
                        File photoFile = new File(photoPath);
                        if (!photoFile.exists()) {
                            DimensionUtils.showToast(activity, R.drawable.close_popup_textpage, R.string.photo_error_no_photo);
                            result = false;
                        } else {
                            // A file: URI is replaced by the URI that getUriFromPath builds from
                            // the resolved path; other schemes such as content: pass through
                            // unchanged.
                            String scheme = saveUri.getScheme();
                            if ("file".equals(scheme)) {
                                saveUri = AccountConfig.getInstance().getUriFromPath(activity, photoPath);
                            }
                            // needSave false makes startCrop try to turn the URI into a MediaStore
                            // content URI.
                            startCrop(saveUri, false);
                            result = true;
                        }
                    }
                }
            }
        } else if (requestCode == 10004) { // 拍照返回
            if (resultCode == Activity.RESULT_CANCELED) {
                return false;
            }
            try {
                // needSave true keeps the file: URI of the capture as it is.
                startCrop(Uri.fromFile(cameraFile), true);
            } catch (Exception e) {
            }
        } else if (requestCode == 10002) { // 裁剪返回
            if (resultCode == Activity.RESULT_OK) {
                // A missing or empty crop file counts as failure, for example a RESULT_OK crop
                // that wrote 0 bytes.
                if (cropFile.exists() && cropFile.length() > 0) {
                    DimensionUtils.showToast(activity, "正在上传图片，请稍后");
                    uploadAvatar(cropFile.getAbsolutePath());
                    EventTracker.trackEvent("click_save_cover_picture", (JSONObject) null);
                    result = true;
                } else {
                    DimensionUtils.showToast(activity, R.drawable.close_popup_textpage, R.string.photo_error_no_photo);
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * The impression helper comes first because both the playback controller here and
     * DongtaiListAdapter in initData are built on it.
     */
    private void initAdapters() {
        dongtaiModel = new ZhenzhenImpressionHelper();
        presenter = new VideoPlaybackController(dongtaiModel);
    }

    /**
     * Hides the action row for the logged-in user, before profile info exists, or when
     * is_registered is 0. Otherwise relation_status picks the label, icon and background: 0 shows
     * add, 1 friend, 2 accept request, 3 awaiting verification. Cases 1 and 3 use the disabled
     * background, and any other value leaves the button as it was.
     */
    final void updateActionButtons() {
        if (isSelf() || userInfo == null || userInfo.is_registered == 0) {
            mActionArea.setVisibility(View.GONE);
        } else {
            mActionArea.setVisibility(View.VISIBLE);
            // sex 2 selects the female pronoun, and any other value selects the male one.
            String saidPronoun = userInfo.sex == 2 ? "她" : "他";
            mTvChat.setText("和" + saidPronoun + "聊聊");
            mTvChat.setCompoundDrawablesWithIntrinsicBounds(com.ss.android.quanquan.R.drawable.a3i, 0, 0, 0);
            if (userInfo.relation_status == 0) {
                mTvAddFriend.setText("添加对方");
                mTvAddFriend.setCompoundDrawablesWithIntrinsicBounds(com.ss.android.quanquan.R.drawable.a3h, 0, 0, 0);
                mBtnAddFriend.setBackgroundResource(R.drawable.bg_purple_profile_round);
            } else if (userInfo.relation_status == 1) {
                mTvAddFriend.setText("好友");
                mTvAddFriend.setCompoundDrawablesWithIntrinsicBounds(com.ss.android.quanquan.R.drawable.a3l, 0, 0, 0);
                mBtnAddFriend.setBackgroundResource(R.drawable.bg_purple_profile_round_disable);
            } else if (userInfo.relation_status == 2) {
                mTvAddFriend.setText("接受好友申请");
                mTvAddFriend.setCompoundDrawablesWithIntrinsicBounds(com.ss.android.quanquan.R.drawable.a33, 0, 0, 0);
                mBtnAddFriend.setBackgroundResource(R.drawable.bg_purple_profile_round);
            } else if (userInfo.relation_status == 3) {
                mTvAddFriend.setText("等待验证");
                mTvAddFriend.setCompoundDrawablesWithIntrinsicBounds(com.ss.android.quanquan.R.drawable.a3k, 0, 0, 0);
                mBtnAddFriend.setBackgroundResource(R.drawable.bg_purple_profile_round_disable);
            }
        }
    }

    /**
     * Must run after initAdapters, because DongtaiListAdapter is built with dongtaiModel. onCreate
     * keeps that order.
     */
    private void initData() {
        context = getContext();
        activity = getActivity();
        // A fresh paginator on each onCreate means a recreated fragment pages from the start.
        paginator = new PagedList<>();
        dongtaiAdapter = new DongtaiListAdapter(activity, dongtaiModel);
        dongtaiAdapter.setDataList(dongtaiList);
        // The RecyclerView gets this header/footer wrapper in onViewCreated, not dongtaiAdapter
        // directly.
        adapter = new HeaderFooterAdapter(dongtaiAdapter);
    }

    private void initListeners() {
        // Passes 52 dp and 22 dp, converted to pixels, to the header scroll listener; the local
        // toolbarHeight shadows the field and is not the value isAtTop uses.
        float headerHeight = DimensionUtils.dp2px(getContext(), 52);
        float toolbarHeight = DimensionUtils.dp2px(getContext(), 22);
        mRecycleView.addOnScrollListener(new HeaderAlphaScrollListener(this, headerHeight, toolbarHeight));
        mImgBack.setOnClickListener(new ActivityFinishClickListener(this));
        mImgHeaderMore.setOnClickListener(new FriendMoreClickListener(this));
        mImgHeaderMoreWhite.setOnClickListener(new FriendMoreOnClickListener(this));
    }

    /**
     * Reads the logged-in uid on every call, so UserInfoManager must hold a user with a non-null
     * getUser; an unset userId of 0 matches only a uid of 0.
     */
    final boolean isSelf() {
        return userId == UserInfoManager.getInstance().getUserInfo().getUser().uid;
    }

    /**
     * Does nothing before profile info has loaded; the dialog opens with the current alias, and
     * the confirm listener receives both this fragment and the dialog.
     */
    final void showAliasDialog() {
        if (userInfo == null) {
            return;
        }
        DialogUtils.ZZEditDialog dialog = DialogUtils.createEditDialog(getContext());
        dialog.setTitle("设置备注");
        dialog.setInputText(userInfo.getAlias_name());
        dialog.setConfirmListener(new ZZUserProfileAliasDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Same ownership test as isSelf, written inline; only the owner sees the cover edit button and
     * gets its click listener.
     */
    private void updateEditPicButton() {
        if (userId == UserInfoManager.getInstance().getUserInfo().getUser().uid) {
            mTvEditPic.setVisibility(View.VISIBLE);
            mTvEditPic.setOnClickListener(new ZZUserProfileCoverClickListener(this));
        } else {
            mTvEditPic.setVisibility(View.GONE);
        }
    }

    final void showAvatarDialog() {
        // Item labels come from the account_avatar_type string array, and the chosen item goes to
        // the listener, which holds this fragment.
        String[] types = getResources().getStringArray(R.array.account_avatar_type);
        AlertDialogs.DialogBuilder builder = NightMode.newDialogBuilder(activity);
        builder.setItems(types, new ZZUserProfileAvatarDialogListener(this));
        builder.show();
    }

    private void initRefreshLayout() {
        // Calls b with false and c, d, f and e with true, then registers four listener objects
        // through overloads of a, each holding this fragment.
        refreshLayout.b(false);
        refreshLayout.c(true);
        refreshLayout.d(true);
        refreshLayout.f(true);
        refreshLayout.e(true);
        refreshLayout.a(new ZZUserProfileScrollChecker(this));
        refreshLayout.a(new ZZUserProfilePullRefreshListener(this));
        refreshLayout.a(new ZZUserProfileLoadMoreListener(this));
        refreshLayout.a(new UserProfileRefreshListener(this));
    }

    /**
     * Tracking label: "mine" on the logged-in user's own profile, "profile" for anyone else.
     */
    private String getTabName() {
        return isSelf() ? "mine" : "profile";
    }

    private void reportStayTab() {
        // If neither reportEnterTab nor onResume has set enterTime, it is still 0 and stay_time
        // becomes the full current epoch milliseconds.
        long stayTime = System.currentTimeMillis() - enterTime;
        EventTracker.trackEvent("stay_tab", new JsonBuilder()
                .put("tab_name", getTabName())
                .put("stay_time", stayTime).build());
    }

    private void reportEnterTab() {
        enterTime = System.currentTimeMillis();
        EventTracker.trackEvent("enter_tab", new JsonBuilder()
                .put("tab_name", getTabName())
                .build());
    }

    /**
     * Returns quietly once the view is gone. With no more pages it calls e(10) on the refresh
     * layout and hides the footer. Otherwise it requests the next page from the paginator's
     * cursor, passing 2 where refreshDongtai passes 1, and LoadMoreDynamicCallback handles the
     * response.
     */
    final void loadMore() {
        if (!isViewValid()) {
            return;
        }
        if (!paginator.hasMore()) {
            refreshLayout.e(10);
            if (mRefreshFooter != null) {
                mRefreshFooter.setVisibility(View.GONE);
            }
            return;
        }
        ZhenZhenAPiService.getZhenzhenApi().getUeserDongtai(paginator.getCursor(),
                2, userId)
                .enqueue(new LoadMoreDynamicCallback(this));
    }

    /**
     * Always requests from cursor 0 with 1 as the second argument; RefreshDynamicCallback receives
     * the first page.
     */
    final void refreshDongtai() {
        ZhenZhenAPiService.getZhenzhenApi().getUeserDongtai(0, 1, userId)
                .enqueue(new RefreshDynamicCallback(this));
    }

    /**
     * Sets the status layout to LOADING and, outside ZhenzhenMainActivity2, shows the back button
     * meant for the loading state. It inflates loadingView without attaching it, then starts the
     * profile-detail request. It needs the activity field, so onCreate must have run.
     */
    final void initLoadingState() {
        if (mStatusLayout != null) {
            mStatusLayout.setStatus(Status.LOADING);
        }
        if (getActivity() instanceof ZhenzhenMainActivity2) {
            //do nothing for MainActivity tab
        } else {
            mImgBackWhenLoading.setVisibility(View.VISIBLE);
        }
        // getSystemService may return null, in which case loadingView stays null.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            loadingView = inflater.inflate(com.ss.android.quanquan.R.layout.ky, mRecycleView, false);
        }
        fetchProfileDetail();
        mImgWhiteBack.setOnClickListener(new FinishOnClickListener(this));
        mImgBackWhenLoading.setOnClickListener(new BackClickListener2(this));
    }

    /**
     * Uses the mine package's UserInfoCallback class, not the util interface of the same simple
     * name that this fragment implements.
     */
    private void fetchProfileDetail() {
        ZhenZhenAPiService.getZhenzhenApi().getProfileDetailInfo(userId).enqueue(new com.ss.android.article.lite.zhenzhen.mine.UserInfoCallback(this));
    }

    /**
     * True only when position 0 (or -1 for an empty list) is first visible and either no child is
     * attached or the first child's global top is at or below the status bar plus toolbar height.
     * Example: a 72 px status bar and a 144 px toolbar give 216, so a first child whose top is at
     * 200 counts as scrolled and returns false.
     */
    final boolean isAtTop() {
        if (layoutManager.findFirstVisibleItemPosition() <= 0) {
            boolean atTop = false;
            if (mRecycleView.getChildCount() == 0) {
                atTop = true;
            } else {
                View v = mRecycleView.getChildAt(0);
                Rect rect = new Rect();
                v.getGlobalVisibleRect(rect);
                if (rect.top >= statusBarHeight + toolbarHeight) {
                    atTop = true;
                }
            }
            return atTop;
        }
        return false;
    }

    /**
     * Runs only for hosts other than ZhenzhenMainActivity2, which supply their own controller
     * through getVideoController. Once videoStub is set the stub is not inflated again, while the
     * holder is looked up by id on every call. getView() must be non-null, so call it only after
     * onCreateView.
     */
    private void initVideoHolder() {
        if (getActivity() != null && !(getActivity() instanceof ZhenzhenMainActivity2 )) {
            //inflate the video holder stub if needed
            if (videoHolder == null && videoStub == null) {
                videoStub = (ViewStub) this.getView().findViewById(com.ss.android.quanquan.R.id.kv);
                if (videoStub != null) {
                    videoStub.inflate();
                }
            }
            videoHolder = (FrameLayout) this.getView().findViewById(R.id.top_video_holder);
            if (videoHolder != null) {
                adjustFullscreenMask();
                //video initialization
                videoController = VideoControllerProxy.getInstance().getController();
                // The proxy may have no controller; the fullscreen callback is still created and
                // kept in videoFullscreen.
                if (videoController != null) {
                    videoController.initMediaView(getActivity(), videoHolder, true, null);
                }
                videoFullscreen = new FullscreenCallback(this);
                if (videoController != null) {
                    videoController.setFullScreenListener(videoFullscreen);
                }
            }
        }
    }

    /**
     * If the mask has not been measured yet (width or height 0), a global-layout listener is added
     * with the mask instead of clearing the margin now; otherwise clearTopMargin runs at once.
     */
    private void adjustFullscreenMask() {
        if (videoHolder == null || mFullscreenMask == null) {
            return;
        }
        final View mask = mFullscreenMask;

        if (mask.getWidth() == 0 || mask.getHeight() == 0) {
            mask.getViewTreeObserver().addOnGlobalLayoutListener(new AdjustMaskLayoutListener(this, mask));
        } else {
            clearTopMargin(mask);
        }
    }

    /**
     * Call before the view is created, since onViewCreated uses userId for the first requests and
     * isSelf checks.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Builds a crop intent asking for a 2:1 PNG of 2000x1000 written to cropFile, and starts it
     * with request code 10002 so that handlePhotoResult gets the result. A null uri does nothing.
     */
    void startCrop(Uri uri, boolean needSave) {
        if (null == uri) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        try {
            if (!needSave) {
                String lastPathSegment = uri.getLastPathSegment();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !StringUtils.isEmpty(lastPathSegment)
                        && lastPathSegment.contains(":")) {
                    lastPathSegment = lastPathSegment.split(":")[1];
                }
                try {
                    final Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(lastPathSegment));
                    uri = contentUri;
                } catch (Throwable e) {
                }
            }
            intent.putExtra("return-data", false);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 2);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 2000);
            intent.putExtra("outputY", 1000);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("scaleUpIfNeeded", true);

            // Deleting first keeps a leftover file from an earlier crop from passing the
            // exists-and-length check for 10002.
            cropFile.delete();

            final Uri outputUri = Uri.fromFile(cropFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (this != null) {
                startActivityForResult(intent, 10002);
            } else {
                startActivityForResult(intent, 10002);
            }
        } catch (Exception e) {
            //no activity can handle the crop intent
        }
    }

    /**
     * Sets videoHolder's top margin to 0 when its params are margin params; new params are applied
     * only if the margin was not 0 already. The mask argument is only null-checked.
     */
    void clearTopMargin(View mask) {
        if (mask != null && videoHolder != null && mFullscreenMask != null) {
            final ViewGroup.LayoutParams lp = videoHolder.getLayoutParams();
            if (lp != null && lp instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                if (mlp.topMargin != 0) {
                    mlp.topMargin = 0;
                    videoHolder.setLayoutParams(mlp);
                }
            }
        }
    }

    /**
     * Ignores the passed info and recomputes the buttons from this fragment's userInfo; the
     * listener is added in onResume and removed in onPause, so this fires only while resumed.
     */
    @Override
    public void onUserInfoLoaded(UserInfo info) {
        updateActionButtons();
    }

    /**
     * Null info does nothing. The owner gets a single message-list item; a friend (relation_status
     * 1) gets chat, alias, delete, report and block or unblock; anyone else gets chat, report and
     * block or unblock. Block versus unblock is read from the block_list prefs keyed by the uid as
     * a string. The same three-way test picks the click listener below, so the items and the
     * listeners must change together. context must be an Activity for the cast.
     */
    public void showMoreMenu(UserInfo info, View parent) {
        if (info != null) {
            List<TextStyle> items = new ArrayList<>();
            if (isSelf()) {
                items.add(new TextStyle(0, "消息列表"));
            } else if (info.relation_status == 1) {
                EventTracker.trackEvent("click_friend_more", new JsonBuilder().put("enter_from", "other_homepage").build());
                String saidPronoun = info.sex == 2 ? "她" : "他";
                items.add(new TextStyle(0, "和" + saidPronoun + "聊聊"));
                items.add(new TextStyle(0, "设置备注"));
                items.add(new TextStyle(0, "删除对方"));
                items.add(new TextStyle(0, "举报对方"));

                if (!PrefsHelper.getInstance().getPrefs("block_list")
                        .getBoolean(String.valueOf(info.user.uid), false)) {
                    items.add(new TextStyle(0, "拉黑对方"));
                } else {
                    items.add(new TextStyle(0, "解除拉黑"));
                }
            } else {
                String saidPronoun2 = info.sex == 2 ? "她" : "他";
                items.add(new TextStyle(0, "和" + saidPronoun2 + "聊聊"));
                items.add(new TextStyle(0, "举报对方"));
                if (!PrefsHelper.getInstance().getPrefs("block_list")
                        .getBoolean(String.valueOf(info.user.uid), false)) {
                    items.add(new TextStyle(0, "拉黑对方"));
                } else {
                    items.add(new TextStyle(0, "解除拉黑"));
                }
            }
            CustomPopupMenu popMenu = new CustomPopupMenu((Activity) context);
            popMenu.addItems(items);
            if (isSelf()) {
                popMenu.setItemClickListener(new ContextActionCallback(this));
            } else if (info.relation_status == 1) {
                popMenu.setItemClickListener(new ZZUserProfileMoreActionListener(this, info));
            } else {
                popMenu.setItemClickListener(new ZZUserProfileReportActionListener(this, info));
            }
            // Passes negative offsets of 53 dp and 20 dp, converted to pixels, to showAt.
            popMenu.showAt(parent, -(int) DimensionUtils.dp2px(getContext(), 53),
                    -(int) DimensionUtils.dp2px(getContext(), 20));
        }
    }

    /**
     * onUploadStart is empty here; the task gets this fragment and the local file path and starts
     * right away.
     */
    void uploadAvatar(String nativePath) {
        onUploadStart();
        AvatarUploadTask avatarUploadTask = new AvatarUploadTask(this, nativePath);
        avatarUploadTask.start();
    }

    @Override
    public void onUploadStart() {
    }

    /**
     * Acts only when the app-wide current video id equals the controller's id, so a different
     * video's position is left alone; a null current id does nothing.
     */
    public void syncVideoPosition(boolean isPause) {
        if (!isViewValid()) {
            return;
        }
        IVideoController videoController = getVideoController();
        if (null != videoController) {
            String videoId = AppContext.getInstance().getCurrentVideoId();
            if (videoId != null) {
                if (StringUtils.isEqual(videoId, videoController.getVideoId())) {
                    videoController.syncPosition(isPause);
                }
            }
        }
    }

    /**
     * Example: 5 attached children starting at position 16 with 21 items gives 21 >= 21, so true.
     * An empty list gives -1 + 0 >= 0, which is false.
     */
    public boolean isLastItemVisible() {
        int childCount = layoutManager.getChildCount();
        int itemCount = layoutManager.getItemCount();
        return childCount + layoutManager.findFirstVisibleItemPosition() >= itemCount;
    }

    /**
     * Goes through setUserVisibleHint, which resumes playback and reports enter only if the
     * fragment was not already visible.
     */
    public void showToUser() {
        hasPendingVisible = false;
        setUserVisibleHint(true);
    }

    // Releases the playing video when no visible item holds a playable video.
    public void releaseInvisibleVideo(boolean scrolled) {
        // Runs only when the release feature flag is on and the list is set up. Completely visible
        // rows are tried first, then partly visible ones. The media is released only if the
        // controller shows a video, or was paused from the list and is not a patch video.
        if (mRecycleView != null && context != null && adapter != null
                && AppContext.getInstance().isListVideoReleaseEnabled()) {
            boolean hasVideo = hasVideoInRange(layoutManager.findFirstCompletelyVisibleItemPosition(),
                    layoutManager.findLastCompletelyVisibleItemPosition());
            if (!hasVideo) {
                hasVideo = hasVideoInRange(layoutManager.findFirstVisibleItemPosition(),
                        layoutManager.findLastVisibleItemPosition());
            }
            if (!hasVideo && getVideoController() != null) {
                IVideoController controller = getVideoController();
                if (controller.isVideoVisible()
                        || controller.isPauseFromList() && !controller.isPatchVideo()) {
                    controller.releaseMedia();
                }
            }
        }
    }

    /**
     * Acts only when the controller's category is "profile" and it is not fullscreen, so videos of
     * other categories or in fullscreen are untouched; true pauses and false releases.
     */
    public void pauseOrReleaseVideo(boolean isPause) {
        IVideoController controller = getVideoController();
        if (null != controller && !controller.isFullScreen() &&
                !StringUtils.isEmpty(controller.getCategory()) &&
                controller.getCategory().equals("profile")) {
            if (isPause) {
                controller.pauseVideo();
            } else {
                controller.releaseMedia();
            }
        }
    }

    /**
     * For the owner this button opens the profile editor. Otherwise relation_status changes
     * locally before the server call: 0 becomes 3 (request sent) and 2 becomes 1 (accepted), while
     * 1 and 3 do nothing. userInfo must be non-null in the non-owner case.
     */
    @OnClick(R.id.add_friend_btn)
    void clickAddFriend(View view) {
        if (isSelf()) {
            AppNavigator.getInstance().openMyProfile(getContext());
            EventTracker.trackEvent("click_edit_info", (JSONObject) null);
        } else if (userInfo.relation_status == 0) {
            userInfo.relation_status = 3;
            ZhenzhenFriendApi.addFriend4(userInfo.user.uid);
            mTvAddFriend.setCompoundDrawablesWithIntrinsicBounds(com.ss.android.quanquan.R.drawable.a3k, 0, 0, 0);
            mTvAddFriend.setText("等待验证");
            mBtnAddFriend.setBackgroundResource(R.drawable.bg_purple_profile_round_disable);

            JsonBuilder builder = new JsonBuilder();
            builder.put("enter_from", "all_friend");
            builder.put("friend_uid", userInfo.getUser().uid);
            builder.put("school_id", userInfo.getSchool_id());
            builder.put("category_name", "profile");
            // The relation_status logged is already the new value 3.
            builder.put("relation_status", userInfo.relation_status);
            builder.put("enter_from", "profile");
            EventTracker.trackEvent("add_friend", builder.build());
        } else if (userInfo.relation_status == 2) {
            userInfo.relation_status = 1;
            ZhenzhenFriendApi.handleFriendRequest(userInfo.getUser().uid, true);
            ToastUtils.showToastText(context, "已接受");
            mTvAddFriend.setCompoundDrawablesWithIntrinsicBounds(com.ss.android.quanquan.R.drawable.a3l, 0, 0, 0);
            mTvAddFriend.setText("好友");
            mBtnAddFriend.setBackgroundResource(R.drawable.bg_purple_profile_round_disable);
        }
    }

    /**
     * Opens a conversation for the viewed user's uid, so userInfo must have loaded.
     */
    @OnClick(R.id.tv_chat)
    void clickChat(View view) {
        AppNavigator.getInstance().openGroup(context, userInfo.user.uid);
    }

    @Override
    protected int getLayout() {
        return com.ss.android.quanquan.R.layout.gh;
    }

    /**
     * Inside ZhenzhenMainActivity2 the host's controller wins and the videoController field is
     * ignored.
     */
    @Override
    public IVideoController getVideoController() {
        if (getActivity() instanceof ZhenzhenMainActivity2) {
            return ((ZhenzhenMainActivity2) getActivity()).getVideoController();
        }
        return videoController;
    }

    /**
     * Message 1023 carries an ImageModel: its URL becomes the logged-in user's back_img_url,
     * listeners are notified, the user info is uploaded and the header image reloads. Message 1024
     * shows an upload-failure toast. Messages that arrive after the view is gone are dropped.
     */
    @Override
    public void handleMsg(Message msg) {
        if (isViewValid()) {
            switch (msg.what) {
                case 1023:
                    if (msg.obj instanceof ImageModel) {
                        ImageModel model = (ImageModel) msg.obj;
                        UserInfoManager.getInstance().getUserInfo().back_img_url = model.getUrlStr();
                        UserInfoManager.getInstance().notifyListeners();
                        UserInfoManager.getInstance().uploadUserInfo();
                        mImgHeader.setUrl(model.getUrlStr());
                    }
                    break;
                case 1024:
                    DimensionUtils.showToast(getContext(), R.drawable.close_popup_textpage, R.string.account_avatar_upload_fail);
                    break;
            }
        }
    }

    /**
     * Rebuilds the video holder when the proxy has no controller or its controller belongs to
     * another activity.
     */
    @Override
    public void initVideoView() {
        if (VideoControllerProxy.getInstance().getController() == null
                || VideoControllerProxy.getInstance().getController().getContext() != getActivity()) {
            initVideoHolder();
        }
    }

    @Override
    public boolean isStreamTab() {
        return true;
    }

    public void hideFromUser(){
        setUserVisibleHint(false);
    }

    /**
     * From far down (first visible past 6) the list first jumps to 5, so the smooth scroll to 0
     * covers only a few rows.
     */
    public void scrollToTop(){
        if(mRecycleView == null || layoutManager == null){
            return;
        }
        if(layoutManager.findFirstVisibleItemPosition() > 6){
            mRecycleView.scrollToPosition(5);
        }
        mRecycleView.smoothScrollToPosition(0);
    }

    /**
     * Handles the @-mention picker result, then passes every result to both the photo and the
     * privacy handlers, each of which checks its own request codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case START_CUSTOM_IM_FOR_RESULT:
                if (data != null) {
                    User mSelectedUser = (User) data.getSerializableExtra("user_result_key");
                    // A picked user is applied only when the picker returns
                    // ON_ACTIVITY_RESULT_CODE, not RESULT_OK.
                    if (resultCode == ON_ACTIVITY_RESULT_CODE) {
                        JsonBuilder builder = new JsonBuilder();
                        builder.put("at_position", "click_character");
                        builder.put("at_mode", "click_charater");
                        builder.put("choose_type", "click_friend");
                        EventTracker.trackEvent("at_success", builder.build());
                        mCommentInputView.setAtUser(mSelectedUser);
                    }
                }
                break;
        }

        handlePhotoResult(requestCode, resultCode, data);
        handlePrivacyResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the keyboard and the comment input before the base class decides whether back is
     * consumed.
     */
    @Override
    public boolean onBackPressed() {
        KeyboardUtils.hideKeyboard(activity);
        mCommentInputView.setVisibility(View.GONE);
        return super.onBackPressed();
    }

    /**
     * Registered in onViewCreated and unregistered in onDestroyView; any comment edit releases a
     * playing profile video.
     */
    @Subscriber
    public void onCommentEditEvent(CommentEditEvent event) {
        pauseOrReleaseVideo(false);
    }

    /**
     * Runs before any view exists, so the adapters and the paginator are ready when onViewCreated
     * attaches them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdapters();
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Calls presenter.registerGroup, tells this fragment's own controller that the activity is
     * ending, then drops both video references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.registerGroup();

        if (videoController != null) {
            videoController.onActivityDestroy();
        }
        videoController = null;
        videoFullscreen = null;

    }

    /**
     * Undoes the EventBus registration and registerProvider done in onViewCreated, keeping both
     * paired with the view's lifetime.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.unregister(this);
        presenter.unregisterProvider();
    }

    /**
     * Only a real change toggles playback and tracking, so a repeated hidden=true does not report
     * stay_tab twice.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isHidden != hidden) {
            isHidden = hidden;
            if (isHidden) {
                presenter.pause();
                reportStayTab();
            } else {
                presenter.resume();
                reportEnterTab();
            }
        }
    }

    /**
     * Stops listening for user info, pauses a profile video, and reports stay time only while
     * visible to the user.
     */
    @Override
    public void onPause() {
        super.onPause();
        UserInfoManager.getInstance().removeListener(this);
        pauseOrReleaseVideo(true);
        if (userVisible) {
            reportStayTab();
        }
        presenter.pause();
    }

    /**
     * Marks this user's new dongtai as read on every resume; enterTime is reset so the stay time
     * sent from onPause covers only this resumed stretch.
     */
    @Override
    public void onResume() {
        super.onResume();
        UserInfoManager.getInstance().addListener(this);
        LettersIndexer.inst(getContext()).markReadNewDongtai(userId);
        if (userVisible) {
            enterTime = System.currentTimeMillis();
        }
        presenter.resume();
    }

    /**
     * Inside ZhenzhenMainActivity2 all three back buttons are hidden, and the white back and more
     * icons get a top margin equal to the status bar height.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof ZhenzhenMainActivity2) {
            mImgBack.setVisibility(View.GONE);
            mImgBackWhenLoading.setVisibility(View.GONE);
            mImgWhiteBack.setVisibility(View.GONE);
        }
        // dongtaiAdapter exists here because onCreate already ran initData.
        mCommentInputView.setCategory(dongtaiAdapter.getPageName());
        ((ViewGroup.MarginLayoutParams) mImgWhiteBack.getLayoutParams()).topMargin =
                DimensionUtils.getStatusBarHeight(getContext());

        ((ViewGroup.MarginLayoutParams) mImgHeaderMoreWhite.getLayoutParams()).topMargin =
                DimensionUtils.getStatusBarHeight(getContext());

        mStatusLayout.setOnRetryBtnClickListener(new ZZUserProfileStatusClickListener(this));
        EventBus.register(this);
        // presenter.registerProvider and layoutManager must be ready before the adapter is set and the first
        // scroll callbacks arrive.
        presenter.registerProvider();
        layoutManager = new LinearLayoutManager(context);
        mRecycleView.setLayoutManager(layoutManager);

        initLoadingState();
        refreshDongtai();
        updateEditPicButton();
        // On first creation userInfo is still null, so this call hides the action row until
        // onUserInfoLoaded recomputes it.
        updateActionButtons();
        EventTracker.trackEvent("category_refresh", new JsonBuilder().put("refresh_type", "auto")
                .put("category_name", "profile").build());

        // Adds the status bar height to the list's existing top padding so the first row starts
        // below the status bar.
        mRecycleView.setPadding(mRecycleView.getPaddingLeft(), mRecycleView.getPaddingTop() +
                        DimensionUtils.getStatusBarHeight(view.getContext()), mRecycleView.getPaddingRight(),
                mRecycleView.getPaddingBottom());

        toolbarHeight = activity.getResources().getDimensionPixelSize(com.ss.android.quanquan.R.dimen.m3);//ToolBar height
        // Below KITKAT statusBarHeight is 0, so the status bar spacer collapses and isAtTop uses
        // the toolbar height alone.
        statusBarHeight = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? 0 : DimensionUtils.getStatusBarHeight(activity);
        ViewGroup.LayoutParams lp = mViewStatusBar.getLayoutParams();
        lp.height = statusBarHeight;
        mViewStatusBar.setLayoutParams(lp);
        ((ViewGroup.MarginLayoutParams) mImgBackWhenLoading.getLayoutParams()).topMargin = statusBarHeight;

        mRecycleView.setOnTouchListener(new CommentInputTouchListener(this));
        mRecycleView.addOnScrollListener(new ScrollLoadListener(this));
        mRecycleView.setAdapter(adapter);

        mCommentInputView.setOnAtClickListener(new AtFriendCallback(this));
        initRefreshLayout();
        initListeners();
        // Runs last, after the layout is bound, since it needs getView() for the stub lookup.
        initVideoHolder();
    }

    /**
     * Same change-only pattern as onHiddenChanged but with its own userVisible flag; the two flags
     * are tracked separately, so hiding and losing the hint each pause and report on their own.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (userVisible != isVisibleToUser) {
            userVisible = isVisibleToUser;
            if (userVisible) {
                presenter.resume();
                reportEnterTab();
            } else {
                presenter.pause();
                reportStayTab();
            }
        }
    }

    /**
     * Its three fields are set and cleared by
     * ZZUserProfileActivityFragment$HeaderViewHolder_ViewBinding.
     */
    static class HeaderViewHolder {
        @BindView(com.ss.android.quanquan.R.id.ado)
        TextView mTvTrendTitle;
        @BindView(com.ss.android.quanquan.R.id.adp)
        TextView mTvTrendContent;
        @BindView(com.ss.android.quanquan.R.id.adn)
        LinearLayout mFrTrend2;
    }
}
