package com.ss.android.article.lite.zhenzhen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ttstat.LaunchMonitor;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.avatar.ContactsHelper;
import com.ss.android.account.avatar.ResultCallback;
import com.ss.android.article.base.app.AppData;
import com.ss.android.article.base.feature.feed.FeedHost;
import com.ss.android.article.base.feature.main.FragmentManagerUtils;
import com.ss.android.article.base.feature.main.MainLifecycleHelper;
import com.ss.android.article.base.feature.main.MainTabIndicator;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.base.feature.video.IVideoControllerContext;
import com.ss.android.article.base.feature.video.IVideoFullscreen;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.common.module.VideoControllerProxy;
import com.ss.android.article.common.view.SSTabHost;
import com.ss.android.article.lite.zhenzhen.banner.BannerHelper;
import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.conversation.ConversationHeaderFragment;
import com.ss.android.article.lite.zhenzhen.data.UpdateNumberEvent;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.friends.LoadingStateListener;
import com.ss.android.article.lite.zhenzhen.impression.ImpressionFragment;
import com.ss.android.article.lite.zhenzhen.impression.IndexCallback;
import com.ss.android.article.lite.zhenzhen.mine.ZZUserProfileActivityFragment;
import com.ss.android.article.lite.zhenzhen.pullingCount.AlarmScheduler;
import com.ss.android.article.lite.zhenzhen.pullingCount.PollingService;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.ChatUnreadCountEvent;
import com.ss.android.article.lite.zhenzhen.util.ImLoginHelper;
import com.ss.android.article.lite.zhenzhen.util.UserInfoCallback;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.IChatService;
import com.ss.android.common.app.AppStateHelper;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.location.LocationUploadHelper;
import com.ss.android.common.util.StatusBarImmersion;
import com.ss.android.common.util.NetworkStateMonitor;
import com.ss.android.im.chatlist.IChatUnreadCountListener;
import com.ss.android.messagebus.MessageBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.newmedia.AppStatsReporter;
import com.ss.android.newmedia.transition.InputMethodLeakFixer;
import com.ss.android.quanquan.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

public class ZhenzhenMainActivity2 extends BaseActivity implements TabHost.OnTabChangeListener,
        WeakHandler.IHandler, ResultCallback, FeedHost, IVideoControllerContext
        , SSTabHost.OnLayoutChangeListener, LoadingStateListener, IndexCallback, UserInfoCallback, IChatUnreadCountListener {
    /**
     * Static, so the flag outlives any single instance of the activity. onResume clears it after
     * reporting.
     */
    private static boolean coldLaunch = false;

    /**
     * These slot indices are static and are overwritten in onCreate from the tab config. Until
     * then they hold these defaults, and every instance of the activity shares them.
     */
    public static int dongtaiTabIndex = 0;
    public static int chatTabIndex = 1;
    public static int friendTabIndex = 3;
    public static int mineTabIndex = 4;
    private boolean launchReportPending = false;
    private MainTabIndicator[] tabIndicators = new MainTabIndicator[5];
    private boolean initialized;
    private MainLifecycleHelper tabController;
    View.OnClickListener tabClickListener = new MainActivity2ClickListener(this);

    private int pendingTabIndex = -1;
    private int pendingSquareIndex = -1;

    TabWidget tabWidget;
    @BindView(R.id.co)
    SSTabHost mTabHost;
    @BindView(R.id.g8)
    View mRealTabContent;
    @BindView(R.id.jl)
    ViewGroup mRootView;
    @BindView(R.id.kx)
    View mTabBarMask;
    Dialog publishDialog;
    private WeakHandler msgHandler = new WeakHandler(this);
    ViewStub videoStub;
    FrameLayout topVideoHolder;

    protected IVideoController videoController;
    protected IVideoFullscreen fullscreenListener;

    NetworkStateMonitor networkMonitor;
    protected AppData appContext;
    protected AccountManager2 accountManager;
    protected boolean tabBarLocked;
    ViewGroup contentRoot;

    boolean tabHostReady;
    boolean isFullscreen;
    boolean isFirstDrawDone;

    private List<FeedHost.Listener> feedListeners = new LinkedList<>();

    @NonNull private StateListDrawable createStateDrawable(int statusNormal, int statusSelected) {
        Drawable mOneNormal = null;
        Drawable mOneSelected = null;
        if (statusSelected != 0) {
            mOneSelected = VectorDrawableCompat.create(getResources(),statusSelected, getTheme());
        }
        mOneNormal = VectorDrawableCompat.create(getResources(), statusNormal, getTheme());
        StateListDrawable mDrawable = new StateListDrawable();
        if (statusSelected != 0) {
            mDrawable.addState(new int[]{android.R.attr.state_pressed},mOneSelected);
            mDrawable.addState(new int[]{android.R.attr.state_selected}, mOneSelected);
        }
        // The empty state matches everything and the first matching state wins, so it has to be
        // added after the pressed and selected states. A selected resource of 0 means no highlight
        // variant, so only this default drawable is added.
        mDrawable.addState(new int[]{}, mOneNormal);
        return mDrawable;
    }

    /**
     * Icon-only indicator, used for the new-post slot.
     */
    private MainTabIndicator createIconTab(LayoutInflater inflater, String tag, int defaultRes, int selectedRes) {
        MainTabIndicator mainTabIndicator = (MainTabIndicator) inflater.inflate(R.layout.d_, tabWidget, false);
        ImageView icon = (ImageView) mainTabIndicator.findViewById(R.id.ue);
        StateListDrawable stateListDrawable = createStateDrawable(defaultRes,selectedRes);
        icon.setImageDrawable(stateListDrawable);
        mainTabIndicator.setTag(tag);
        return mainTabIndicator;
    }

    /**
     * Indicator with a title whose color follows the pressed and selected state. Its tagView shows
     * numbers on a red background.
     */
    private MainTabIndicator createTextTab(LayoutInflater inflater, String tag, String title, int defaultRes, int selectedRes) {
        int selectedTextColor = getSelectedTextColor();
        int defaultTextColor = Color.parseColor("#a1a1a1");
        MainTabIndicator mainTabIndicator = (MainTabIndicator) inflater.inflate(R.layout.qc, tabWidget, false);
        TextView textView = (TextView) mainTabIndicator.findViewById(com.ss.android.im.R.id.indicator_title);

        // The same ordering applies here: the catch-all empty state comes last, so pressed and
        // selected both use the highlight color.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_selected},
                        new int[]{}
                },
                new int[]{selectedTextColor,selectedTextColor,defaultTextColor});
        textView.setTextColor(colorStateList);
        textView.setText(title);
        ImageView icon = (ImageView) mainTabIndicator.findViewById(R.id.ue);
        Drawable drawable = createStateDrawable(defaultRes,selectedRes);

        mainTabIndicator.tagView.setCustomBgColor(Color.parseColor("#fd0303"));
        icon.setImageDrawable(drawable);
        mainTabIndicator.setTag(tag);
        return mainTabIndicator;
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            String targetPage;
            targetPage = intent.getStringExtra("target_page");
            intent.getIntExtra("refresh", 0);
            intent.getIntExtra("campaign_id", 0);

            int mainTabIndex;
            int squareTabIndex = 0;
            String targetTabTag;
            if (TextUtils.isEmpty(targetPage)) {
                return;
            }
            // squareTabIndex picks a sub-tab inside the square fragment; -1 means leave its
            // sub-tab as is. Example: "discovery_root" opens the dongtai tab on sub-tab 1, and
            // "feed_root" opens it on sub-tab 0.
            switch (targetPage) {
                case "feed_root":
                    mainTabIndex = dongtaiTabIndex;
                    targetTabTag = "tab_discovery";
                    break;
                case "myfriend_root":
                    mainTabIndex = friendTabIndex;
                    squareTabIndex = -1;
                    targetTabTag = "tab_friend";
                    break;
                case "chat_root":
                case "game_root":
                    mainTabIndex = chatTabIndex;
                    squareTabIndex = -1;
                    targetTabTag = "tab_chat";
                    break;
                case "discovery_root":
                    mainTabIndex = dongtaiTabIndex;
                    squareTabIndex = 1;
                    targetTabTag = "tab_discovery";
                    break;
                default:
                    return;
            }
            // Before the tab host is ready, the target is stored. onCreate applies
            // pendingTabIndex, and onAttachFragment applies pendingSquareIndex once the square
            // fragment attaches.
            if (mTabHost == null || (!isViewValid())) {
                pendingTabIndex = mainTabIndex;
                pendingSquareIndex = squareTabIndex;
                return;
            }

            final String currentTabTag = mTabHost.getCurrentTabTag();
            if (TextUtils.equals(targetTabTag, currentTabTag)) {
                if (squareTabIndex >= 0) {
                    Fragment fragment = mTabHost.getFragment(dongtaiTabIndex);
                    // The square fragment may not be attached yet. In that case the sub-tab is
                    // deferred to onAttachFragment instead of being dropped.
                    if (fragment instanceof SquareFragment) {
                        ((SquareFragment) fragment).selectTab(squareTabIndex);
                    } else {
                        pendingSquareIndex = squareTabIndex;
                    }
                }
            } else {
                selectTab(tabIndicators[mainTabIndex]);
                if (squareTabIndex >= 0) {
                    Fragment fragment = mTabHost.getFragment(dongtaiTabIndex);
                    if (fragment instanceof SquareFragment) {
                        ((SquareFragment) fragment).selectTab(squareTabIndex);
                    } else {
                        pendingSquareIndex = squareTabIndex;
                    }
                }
            }
        }
    }
    final void animateDialog(final View dialog, final boolean show, final Dialog dialog1) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (isFinishing() || !ViewCompat.isAttachedToWindow(dialog)) {
                return;
            }

            // Uses the screen diagonal as the reveal radius, so the circle covers the whole screen
            // from any centre. Example: 1080 x 1920 gives about 2202.
            int finalRadius = (int) Math.hypot(DimensionUtils.getScreenWidth(this), DimensionUtils.getScreenHeight(this));
            View tab = tabIndicators[2];
            int tabX = 0, tabY = 0;
            int [] location = new int [2];
            tab.getLocationOnScreen(location);
            // Centres the reveal on the new-post tab (slot 2). The y value is shifted up by the
            // status bar height from screen coordinates.
            tabX = location[0] + tab.getWidth() / 2;
            tabY = location[1] + tab.getHeight() / 2 - DimensionUtils.getStatusBarHeight(this);

            Animator anim;
            if (show) {
                anim = ViewAnimationUtils.createCircularReveal(dialog,tabX,tabY, 0, finalRadius);
                dialog.setVisibility(View.VISIBLE);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.setDuration(300);
                anim.start();
            } else {
                anim = ViewAnimationUtils.createCircularReveal(dialog,tabX,tabY, finalRadius, 0);
                // The dialog is dismissed on both end and cancel, so an interrupted hide animation
                // still closes it.
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (dialog1 != null) {
                            dialog1.dismiss();
                        }
                        dialog.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (dialog1 != null) {
                            dialog1.dismiss();
                        }
                        dialog.setVisibility(View.GONE);
                    }
                });
                anim.setInterpolator(new DecelerateInterpolator());
                anim.setDuration(300);
                anim.start();
            }
        } else {
            if (isFinishing() || !ViewCompat.isAttachedToWindow(dialog)) {
                return;
            }
            Animation anim;
            if (show) {
                anim = AnimationUtils.loadAnimation(this, com.ss.android.im.R.anim.fade_in);
                dialog.setVisibility(View.VISIBLE);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.setDuration(300);
                dialog.startAnimation(anim);
            } else {
                anim = AnimationUtils.loadAnimation(this, com.ss.android.im.R.anim.fade_out);
                anim.setInterpolator(new DecelerateInterpolator());
                anim.setDuration(300);
                // View animations have no end callback here, so dismissal is posted for the same
                // duration as the fade (300 ms).
                dialog.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog1.dismiss();
                        dialog.setVisibility(View.GONE);
                    }
                },anim.getDuration());
                dialog.startAnimation(anim);
            }
        }
    }

    /**
     * badge -1 shows the plain dot (badgeView) and hides the number; 0 hides both; a positive
     * value shows the number in tagView. An index with no indicator is caught and logged, so a bad
     * index never escapes this method.
     */
    private void setTabBadge(int ind, int badge) {
        try {
            int tagVis, badgeVis;
            tagVis = View.INVISIBLE;
            badgeVis = View.VISIBLE;
            if (badge != -1) {
                if (badge > 0) {
                    tabIndicators[ind].tagView.setNumber(badge);
                    tagVis = View.VISIBLE;
                    badgeVis = View.INVISIBLE;
                } else {
                    badgeVis = View.INVISIBLE;
                }
            }
            DimensionUtils.setViewVisibility(tabIndicators[ind].tagView, tagVis);
            DimensionUtils.setViewVisibility(tabIndicators[ind].badgeView, badgeVis);
        }  catch (Exception e) {
            Logger.error("ZZMainAct", "Error set tab badge.", e);
        }
    }

    /**
     * The guide is shown at most once. It is marked as shown before it opens, and it is skipped
     * when the view is gone, the activity is finishing or the account info says the user is logged
     * in.
     */
    private void checkPhoneVerify() {
        if (!isViewValid() || isFinishing()) {
            return;
        }
        if (!UserInfoManager.getInstance().shouldShowPhoneVerify()) {
            return;
        }
        if (AccountManager2.getInstance().getCurrentAccount().mLogin) {
            return;
        }
        UserInfoManager.getInstance().recordPhoneVerifyShown();
        AppNavigator.getInstance().openPhoneVerifyLogin(this);
    }

    private void setupVideoHolder() {
        // The stub is inflated at most once. After that the holder is found by id and the
        // controller is bound to it again.
        if (topVideoHolder == null && videoStub == null) {
            videoStub = (ViewStub) findViewById(R.id.kv);
            if (videoStub != null) {
                videoStub.inflate();
            }
        }
        topVideoHolder = (FrameLayout) findViewById(com.ss.android.im.R.id.top_video_holder);
        if (topVideoHolder != null) {
            updateVideoPosition();
            videoController = VideoControllerProxy.getInstance().getController();
            if (videoController != null) {
                videoController.initMediaView(this, topVideoHolder, true, null);
            }
            fullscreenListener = new MainActivity2FullscreenListener(this);
            if (videoController != null) {
                videoController.setFullScreenListener(fullscreenListener);
            }
        }
    }

    /**
     * A zero size means the host has not been laid out yet. Positioning then waits for the first
     * layout pass, and the listener removes itself so it runs once.
     */
    private void updateVideoPosition() {
        if (topVideoHolder != null && mTabHost != null) {
            final View tabView = mTabHost;
            if (tabView.getWidth() == 0 || tabView.getHeight() == 0) {
                tabView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver obs = tabView.getViewTreeObserver();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            obs.removeOnGlobalLayoutListener(this);
                        } else {
                            obs.removeGlobalOnLayoutListener(this);
                        }
                        positionVideoHolder(tabView);
                    }
                });
            } else {
                positionVideoHolder(tabView);
            }
        }
    }

    /**
     * Maps the host's slot index to a position among the configured tabs by skipping the new-post
     * slot at 2. Example: slot 3 gives 2 and slot 1 stays 1.
     */
    private int getCurrentTabIndex() {
        int curIndex = 0;
        if (mTabHost != null) {
            curIndex = mTabHost.getCurrentTab();
            if (curIndex > 2) {
                curIndex --;
            }
        }
        return curIndex;
    }

    private void showNewPostDialog() {
        final View dialog = View.inflate(this, R.layout.s7, null);
        final Dialog popupDialog = new Dialog(this, R.style.f8);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(dialog);
        TextView tv_date = (TextView) popupDialog.findViewById(R.id.b2w);
        // Month and day with dots, e.g. "03.07". The US locale keeps the digits ASCII.
        tv_date.setText(new SimpleDateFormat("MM.dd", Locale.US).format(new Date()));
        popupDialog.findViewById(com.ss.android.im.R.id.btn_close).setOnClickListener(new DialogCloseClickListener(this, dialog, popupDialog));
        dialog.findViewById(R.id.b2x).setOnClickListener(new FeedBottomRightDialogListener(this));
        dialog.findViewById(R.id.b2y).setOnClickListener(new FeedBottomRightAltClickListener(this));
        dialog.findViewById(R.id.b2z).setOnClickListener(new FeedDialogClickListener(this));
        popupDialog.setOnShowListener(new DialogShowListener(this, dialog));
        popupDialog.setOnKeyListener(new DialogBackKeyListener(this, popupDialog, dialog));
        // A transparent window background leaves only the inflated view visible while the reveal
        // animation runs.
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupDialog.show();
        this.publishDialog = popupDialog;
    }

    @Override
    protected int getStatusBarStyle() {
        return 0;
    }

    /**
     * With no chat service the badge is left untouched. A count of 0 or less hides it.
     */
    private void refreshChatBadge() {
        if(IMClient.getService(IChatService.class) == null) {
            return;
        }
        int unreadMsgCount = IMClient.getService(IChatService.class).getAllConversationUnReadMsgCount();
        if (unreadMsgCount <= 0) {
            setTabBadge(chatTabIndex, 0);
        } else {
            setTabBadge(chatTabIndex, unreadMsgCount);
        }
    }


    protected void hideTabBar() {
        if (!tabBarLocked) {
            tabWidget.setVisibility(View.GONE);
            // The bottom padding reserves room for the tab bar. It is removed together with the
            // bar and restored in showTabBar. tabBarLocked freezes both.
            mRealTabContent.setPadding(mRealTabContent.getPaddingLeft(), mRealTabContent.getPaddingTop(),
                    mRealTabContent.getPaddingRight(), 0);
        }
    }

    void onKeyboardShown() {
        hideTabBar();
    }

    void onKeyboardHidden() {
        showTabBar();
    }

    @Override
    public boolean isStreamTab() {
        return true;
    }

    public void onTabChangedIndex(int index) {

    }

    void positionVideoHolder(View tabView) {
        if (tabView == null || topVideoHolder == null || mTabHost == null) {
            return;
        }
        int[] tabOffset = new int[2];
        mTabHost.getLocationOnScreen(tabOffset);
        int tabY = tabOffset[1];
        tabView.getLocationOnScreen(tabOffset);
        int viewY = tabOffset[1];
        // With tabView being mTabHost, as updateVideoPosition passes it, this difference is 0. The
        // holder's top margin then comes from the padding, dimension and status bar terms below.
        int offset = viewY - tabY;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	    if (mTabHost.getFitsSystemWindows()) {
		offset -= mTabHost.getPaddingTop();
	    }
        }

        offset += getResources().getDimensionPixelSize(R.dimen.m3);

	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	    offset += DimensionUtils.getStatusBarHeight(this);
	}

        ViewGroup.LayoutParams lp = topVideoHolder.getLayoutParams();
        if (lp != null && lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            // The layout params are reset only on a change, so repeated layout passes do not
            // request new layouts.
            if (mlp.topMargin != offset) {
                mlp.topMargin = offset;
                topVideoHolder.setLayoutParams(mlp);
            }
        }
    }

    @Override
    public void addFeedListener(FeedHost.Listener listener) {
        feedListeners.add(listener);
    }

    @Override
    public void removeFeedListener(FeedHost.Listener listener) {
        feedListeners.remove(listener);
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
    }

    @Subscriber
    public void onUpdateNumberEvent(UpdateNumberEvent event){
        // The chat count comes from the IM service, not the event, so it is refreshed even when
        // the event or its bean is null.
        refreshChatBadge();
        if (event == null || event.mCountNumberBean == null) {
            return;
        }

        int dongtaiNumber = 0;

        // Server badge codes: 0 means nothing, 1 means a dot (mapped to -1 for setTabBadge), 2
        // means show num. Any other code leaves 0 and clears the badge.
        if (event.mCountNumberBean.dongtai.badge == 0) {
            dongtaiNumber = 0;
        } else if (event.mCountNumberBean.dongtai.badge == 1) {
            dongtaiNumber = -1;
        } else if (event.mCountNumberBean.dongtai.badge == 2) {
            dongtaiNumber = event.mCountNumberBean.dongtai.num;
        }
        setTabBadge(ZhenzhenMainActivity2.dongtaiTabIndex, dongtaiNumber);

        int friendNumber = 0;
        if (event.mCountNumberBean.friend.badge == 0) {
            friendNumber = 0;
        } else if (event.mCountNumberBean.friend.badge == 1) {
            friendNumber = -1;
        }  else if (event.mCountNumberBean.friend.badge == 2) {
            friendNumber = event.mCountNumberBean.friend.num;
        }
        // The friend badge is left alone while the friend tab is showing, so an update cannot
        // bring back a badge the user has just cleared by opening it.
        if (mTabHost.getCurrentTab() != ZhenzhenMainActivity2.friendTabIndex) {
           setTabBadge(ZhenzhenMainActivity2.friendTabIndex, friendNumber);
        }
    }

    @Subscriber
    public void onUpdateChatUnreadCountEvent(ChatUnreadCountEvent event){
        refreshChatBadge();
    }

    void selectTab(Object tabSource) {
        if (tabSource == null) {
            return;
        }
        String targetTag = null;
        if (tabSource instanceof View) {
            Object source = ((View) tabSource).getTag();
            if (source instanceof String) {
                targetTag = (String) source;
            }
        } else if (tabSource instanceof String) {
            targetTag = (String) tabSource;
        } else {
            return;
        }

        String curTag = mTabHost.getCurrentTabTag();
        // The new-post tab never becomes the current tab. Selecting it releases video and opens
        // the post dialog, and the previously shown tab stays selected.
        if (mTabHost != null && "tab_new_post".equals(targetTag)) {
            pauseOrReleaseVideo(false);
            showNewPostDialog();
            return;
        }
        // Opening a tab clears its badge. The chat badge is not cleared here, since
        // refreshChatBadge keeps it in step with the unread count.
        switch (targetTag) {
            case "tab_discovery":
                setTabBadge(dongtaiTabIndex, 0);
                break;
            case "tab_friend":
                setTabBadge(friendTabIndex, 0);
                break;
            case "tab_mine":
                setTabBadge(mineTabIndex, 0);
                break;
            default:
                break;
        }
        getCurrentTabIndex();
        // On a real switch, the leaving fragment gets onTabUnselected before the host changes
        // tabs, and the arriving one gets onTabSelected after. Selecting the current tab again
        // only sends a reselect or refresh to that tab's fragment.
        if (!targetTag.equals(curTag)) {
            switch(curTag) {
                case "tab_discovery":
                    Fragment fragment = mTabHost.getFragment(dongtaiTabIndex);
                    if (fragment instanceof SquareFragment) {
                        ((SquareFragment) fragment).showCurrentPage();
                    }
                    break;
                case "tab_mine":
                    Fragment fragment1 = mTabHost.getFragment(mineTabIndex);
                    if (fragment1 instanceof ZZUserProfileActivityFragment) {
                        ((ZZUserProfileActivityFragment) fragment1).hideFromUser();
                    }
                    break;
            }
            pauseOrReleaseVideo(false);
            mTabHost.setCurrentTabByTag(targetTag);
            final Fragment curFragment;
            int selectedPage = -1;
            switch (targetTag) {
                case "tab_discovery":
                    selectedPage = 0;
                    break;
                case "tab_mine":
                    selectedPage = 1;
                    break;
                default:
                    break;
            }
            switch (selectedPage) {
                case 0:
                    curFragment = mTabHost.getFragment(dongtaiTabIndex);
                    if (curFragment instanceof SquareFragment) {
                        ((SquareFragment) curFragment).refreshCurrentPage();
                    }
                    break;
                case 1:
                    curFragment = mTabHost.getFragment(mineTabIndex);
                    if (curFragment instanceof ZZUserProfileActivityFragment) {
                        ((ZZUserProfileActivityFragment) curFragment).showToUser();
                    }
                    break;
                default:
                    break;
            }
        } else {
            Fragment fragment = null;
            switch (targetTag) {
                case "tab_chat":
                    fragment = mTabHost.getFragment(chatTabIndex);
                    if (fragment instanceof ConversationHeaderFragment){
                        ((ConversationHeaderFragment) fragment).scrollToTop();
                    }
                    break;
                case "tab_discovery":
                    fragment = mTabHost.getFragment(dongtaiTabIndex);
                    if (fragment instanceof SquareFragment) {
                        ((SquareFragment) fragment).hideCurrentPage();
                    }
                    break;
                case "tab_friend":
                    fragment = mTabHost.getFragment(friendTabIndex);
                    if (fragment instanceof NewFriendsListFragment) {
                        ((NewFriendsListFragment) fragment).scrollToTop();
                    }
                    break;
                case "tab_mine":
                    fragment = mTabHost.getFragment(mineTabIndex);
                    if (fragment instanceof ZZUserProfileActivityFragment) {
                        ((ZZUserProfileActivityFragment) fragment).scrollToTop();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * A fullscreen video is never paused or released from here. pause = false releases the media
     * entirely.
     */
    public void pauseOrReleaseVideo(boolean pause) {
        IVideoController videoController = getVideoController();
        if (videoController == null || videoController.isFullScreen()) {
            return;
        }
        if (pause) {
            videoController.pauseVideo();
        } else {
            videoController.releaseMedia();
        }
    }

    protected void showTabBar() {
        if (!tabBarLocked) {
            tabWidget.setVisibility(View.VISIBLE);
            mRealTabContent.setPadding(mRealTabContent.getPaddingLeft(), mRealTabContent.getPaddingTop(),
                    mRealTabContent.getPaddingRight(),
                    getResources().getDimensionPixelSize(com.ss.android.im.R.dimen.tab_bar_height));
        }
    }

    @Override
    public void onLayoutChanged(int delta) {

    }

    @Override
    public void onResult(boolean success, int oldFlag) {
        if (accountManager.isLoggedIn()) {
            checkPhoneVerify();
        }
    }

    @Override
    public void onIndexSelected(int index) {
	    setTabBadge(index,0);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // The mask over the tab bar is visible only while loading.
        if (isLoading) {
            mTabBarMask.setVisibility(View.VISIBLE);
            mTabBarMask.setAnimation(AnimationUtils.loadAnimation(this, R.anim.o));
        } else {
            mTabBarMask.setAnimation(AnimationUtils.loadAnimation(this, R.anim.p));
            mTabBarMask.setVisibility(View.GONE);
        }
    }

    private boolean layoutListenerAdded = false;

    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new KeyboardHeightListener(this);

    /**
     * The content listener is added at most once. layoutListenerAdded tells onDestroy whether
     * there is one to remove.
     */
    protected void initContentListener() {
        if (!layoutListenerAdded) {
            contentRoot = (ViewGroup) findViewById(R.id.k1);
            ViewTreeObserver obs = contentRoot.getViewTreeObserver();
            obs.addOnGlobalLayoutListener(globalLayoutListener);
            layoutListenerAdded = true;
        }
    }

    /**
     * The guard makes this run once per activity. Feed listeners get onReady here exactly once,
     * and they are notified before the app context is set up.
     */
    protected void initAfterLayout() {
        if (initialized || isFinishing() || isDestroyed()) {
            return;
        }
        initialized = true;
        AppData.inst().registerAppListener(this);
        for (FeedHost.Listener listener : feedListeners) {
            listener.onReady();
        }

        if (networkMonitor.isConnected()) {
            AppStatsReporter.report();
        }
        tabController = new MainLifecycleHelper(this);
        tabController.start();
        ContactsHelper.uploadContactsIfChanged(this, true);
        ImLoginHelper.initPlugins();
        ImLoginHelper.syncImAndWs(this);

        initAppContext();
    }

    protected void initAppContext() {
        appContext = AppData.inst();
        appContext.setFeedHost(this);
        appContext.prepareFeed();
        appContext.updateContext((Context) this);
        LocationUploadHelper.getInstance(this).addListener(appContext);
    }

    protected int getSelectedTextColor() {
        return android.graphics.Color.parseColor("#6900d8");
    }

    /**
     * tabController is stopped only after super.finish, and it is null if initAfterLayout never
     * ran.
     */
    @Override
    public void finish() {
        super.finish();
        if (tabController != null) {
            tabController.stop();
        }
    }

    public void selectFirstSquareTab() {
        Fragment curFragment;
        curFragment = mTabHost.getFragment(dongtaiTabIndex);
        if (curFragment instanceof SquareFragment) {
            ((SquareFragment) curFragment).selectFirstTab();
        }
    }

    @Override
    protected StatusBarImmersion.ImmersionBuilder getImmersedStatusBarConfig() {
        StatusBarImmersion.ImmersionBuilder config = new StatusBarImmersion.ImmersionBuilder()
                .setColorRes(com.ss.android.im.R.color.search_hint_gray);
        config.setContentPadding(true);
        return config;
    }

    @Override
    protected int getLayout() {
        return R.layout.at;
    }

    @Override
    public IVideoController getVideoController() {
        return videoController;
    }

    /**
     * Returns null when the dongtai slot does not hold a SquareFragment.
     */
    public Fragment getSquareDiscoveryFragment() {
        Fragment fragment = mTabHost.getFragment(ZhenzhenMainActivity2.dongtaiTabIndex);
        if (fragment instanceof SquareFragment) {
            return ((SquareFragment) fragment).getDiscoveryFragment();
        }
        return null;
    }

    public Fragment getSquareImpressionFragment() {
        Fragment fragment = mTabHost.getFragment(ZhenzhenMainActivity2.dongtaiTabIndex);
        if (fragment instanceof SquareFragment) {
            return ((SquareFragment) fragment).getImpressionFragment();
        }
        return null;
    }

    @Override
    public void initVideoView() {
        // The shared controller is rebuilt for this activity when there is none or when it belongs
        // to another context.
        if (VideoControllerProxy.getInstance().getController() == null ||
            VideoControllerProxy.getInstance().getController().getContext() != this) {
            setupVideoHolder();
        }
    }

    public Fragment getCurrentFragment() {
        return mTabHost.getFragment(mTabHost.getCurrentTab());
    }

    /**
     * A post published from the feed: the dongtai tab is shown, so the new post is in view.
     */
    public void onFeedPublished() {
        mTabHost.setCurrentTab(dongtaiTabIndex);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ZZUserProfileActivityFragment) {
            ((ZZUserProfileActivityFragment) fragment).setUserId(AccountManager2.getInstance().getUserId());
        }
        // Applies a sub-tab requested before this fragment existed, then resets it to -1 so a
        // later re-attach does not apply it again.
        if ((fragment instanceof SquareFragment) && (pendingSquareIndex >= 0)) {
            ((SquareFragment) fragment).selectTab(pendingSquareIndex);
            pendingSquareIndex = -1;
        }
    }

    @Override
    public void handleMsg(Message msg) {

    }

    @Override
    public void onBackPressed() {
        IVideoController videoController = getVideoController();
        // The video controller gets the back press first. Otherwise the first press only shows a
        // toast and arms the exit, and a second press finishes the activity. ExitResetTask runs on
        // a daemon timer after 2000 ms.
        if (videoController == null || !videoController.backPress(this)) {
            if (!backPressedOnce) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                new Timer(true).schedule(new MainActivity2ResetTimerTask(this), 2000);
                backPressedOnce = true;
            } else {
                super.onBackPressed();
                finish();
            }
        }
    }

    @Override
    public void updateChatUnreadCount() {
        refreshChatBadge();
    }

    boolean backPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be enabled before the tab indicators below load their vector drawables.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        KeyboardHeightAdjuster.attach(findViewById(android.R.id.content));
        accountManager = AccountManager2.getInstance();
        accountManager.addListener(this);
        MessageBus.register(this);

        AlarmScheduler.scheduleRepeating(this, 600, PollingService.class, "com.ss.android.article.lite.zhenzhen.PollingService");
        networkMonitor = new NetworkStateMonitor(this);
        UserInfoManager.getInstance().addListener(this);

        // setup must precede any addTab call on the host.
        mTabHost.setup(this, FragmentManagerUtils.wrap(getSupportFragmentManager()), R.id.m6);
        tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        mTabHost.setOnTabChangedListener(this);
        mTabHost.setOnLayoutChangeListener(this);
        LayoutInflater inflater = LayoutInflater.from(ZhenzhenMainActivity2.this);
        List<String> labels = Arrays.asList(AppData.inst().getTabConfig().getTabLabels());
        List<String> tabSequences = Arrays.asList(AppData.inst().getTabConfig().getTabSequence());
        String defaultTab = AppData.inst().getTabConfig().getDefaultTab();
        // Builds the bar from the tab config. Slot 2 is always the new-post icon tab, inserted
        // just before the third configured tab, so configured entries from i = 2 on move up one
        // slot. Example: a four-entry sequence lands on slots 0, 1, 3 and 4. tabIndicators has
        // five slots, so the sequence must hold at most four entries, and labels must be at least
        // as long as the sequence.
        for (int i = 0; i < tabSequences.size(); i++) {
            if (i == 2) {//创作
                TabHost.TabSpec spec = mTabHost.newTabSpec("tab_new_post");
                MainTabIndicator mainTabIndicator = createIconTab(inflater, "tab_new_post", R.drawable.js,0);
                spec.setIndicator(mainTabIndicator);
                mTabHost.addTab(spec, ImpressionFragment.class, null);
                tabIndicators[2] = mainTabIndicator;
            }
            String label = labels.get(i);
            String tabKey = tabSequences.get(i);
            int index = i;
            if (i >= 2) {
                index += 1;
            }
            switch (tabKey) {
                case "dongtai":
                    dongtaiTabIndex = index;
                    TabHost.TabSpec spec = mTabHost.newTabSpec("tab_discovery");
                    MainTabIndicator mainTabIndicator = createTextTab(inflater, "tab_discovery", label, R.drawable.jw,R.drawable.k0);
                    spec.setIndicator(mainTabIndicator);
                    mTabHost.addTab(spec, SquareFragment.class, null);
                    tabIndicators[dongtaiTabIndex] = mainTabIndicator;
                    break;
                case "friends":
                    friendTabIndex = index;
                    spec = mTabHost.newTabSpec("tab_friend");
                    mainTabIndicator = createTextTab(inflater, "tab_friend",label, R.drawable.jx,R.drawable.k1);
                    spec.setIndicator(mainTabIndicator);
                    mTabHost.addTab(spec, NewFriendsListFragment.class, null);
                    tabIndicators[friendTabIndex] = mainTabIndicator;
                    break;
                case "chat":
                    chatTabIndex = index;
                    spec = mTabHost.newTabSpec("tab_chat");
                    mainTabIndicator = createTextTab(inflater, "tab_chat", label,R.drawable.jv,R.drawable.jz);
                    spec.setIndicator(mainTabIndicator);
                    mTabHost.addTab(spec, ConversationHeaderFragment.class, null);
                    tabIndicators[chatTabIndex] = mainTabIndicator;
                    break;
                case "mine":
                    mineTabIndex = index;
                    spec = mTabHost.newTabSpec("tab_mine");
                    mainTabIndicator = createTextTab(inflater, "tab_mine",label,R.drawable.jy, R.drawable.k2);
                    spec.setIndicator(mainTabIndicator);
                    mTabHost.addTab(spec, ZZUserProfileActivityFragment.class, null);
                    tabIndicators[mineTabIndex] = mainTabIndicator;
                    break;
            }
        }
        for (MainTabIndicator mainTab : tabIndicators) {
            if (mainTab != null) {
                mainTab.setOnClickListener(tabClickListener);
            }
        }
        // The configured default tab is used only when nothing is pending. An unknown defaultTab
        // leaves -1, so no tab is selected explicitly here.
        if (pendingTabIndex < 0) {
            switch (defaultTab) {
                case "feed":
                    pendingTabIndex = dongtaiTabIndex;
                    pendingSquareIndex = 0;
                    break;
                case "square":
                    pendingTabIndex = dongtaiTabIndex;
                    pendingSquareIndex = 1;
                    break;
                case "friend":
                    pendingTabIndex = friendTabIndex;
                    pendingSquareIndex = -1;
                    break;
                case "chat":
                    pendingTabIndex = chatTabIndex;
                    pendingSquareIndex = -1;
                    break;
                case "mine":
                    pendingTabIndex = mineTabIndex;
                    pendingSquareIndex = -1;
                    break;
            }
        }

        if (pendingTabIndex >= 0) {
            selectTab(tabIndicators[pendingTabIndex]);
            pendingTabIndex = -1;
        }


        getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(
                new PreDrawListener(this)
        );
        onTabChangedIndex(AppData.inst().getTabConfig().getLaunchIndex());
        setupVideoHolder();
        initContentListener();
        // Runs after the tabs and default selection exist, so a target page in the launching
        // intent overrides the default tab.
        handleIntent(getIntent());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageBus.unregister(this);
        InputMethodLeakFixer.clearLeak(this);
        if (networkMonitor != null) {
            networkMonitor.stop();
        }
        // The post dialog is kept in a field only so that it can be dismissed here and does not
        // outlive the activity.
        if (publishDialog != null) {
            publishDialog.dismiss();
            publishDialog = null;
        }
        if (accountManager != null) {
            accountManager.removeListener((ResultCallback) this);
        }
        UserInfoManager.getInstance().removeListener(this);

        LocationUploadHelper.getInstance(this).removeListener(appContext);

        LocationUploadHelper.getInstance(this).stop();

        if (tabController != null) {
            tabController.release();
        }
        tabController = null;

        if (videoController != null) {
            videoController.onActivityDestroy();
        }
        VideoControllerProxy.getInstance().release();
        // contentRoot is set only when the listener was added, so this guard also protects against
        // a null root.
        if (layoutListenerAdded) {
            ViewTreeObserver obs = contentRoot.getViewTreeObserver();
            obs.removeGlobalOnLayoutListener(globalLayoutListener);
        }
        videoController = null;
        fullscreenListener = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppData.inst().onActivityPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The welcome dialog appears once per install. The flag is written before the dialog is
        // shown, so it is never shown twice even if showing fails.
        if(!PrefsHelper.getInstance().getPrefs("has_upload_contacts").getBoolean("KEY_HAS_SHOWN_WELCOME_DIALOG",false)) {
            PrefsHelper.getInstance().getPrefs("has_upload_contacts").edit().putBoolean("KEY_HAS_SHOWN_WELCOME_DIALOG",true).apply();
            new WelcomeDialog(this).show();
        }
        networkMonitor.refresh();
        UserInfoManager.getInstance().fetchUserInfo(false);
        // The launch event is sent once. It then clears coldLaunch, so later resumes report
        // nothing until the flags are set again.
        if (launchReportPending) {
            EventTracker.onEvent("enter_launch", new JsonBuilder().put("launch_type", coldLaunch?"cold":"hot").put("is_login", 1).build());
            launchReportPending = false;
            coldLaunch = false;
        }
        refreshChatBadge();
        BannerHelper.getInstance().refreshIfStale();
        LaunchMonitor.onMainResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppStateHelper.onActivityStart();
    }

    /**
     * Any tab change, including one made by the host itself, releases inline video.
     */
    @Override
    public void onTabChanged(String tabId) {
        pauseOrReleaseVideo(false);
    }


}
