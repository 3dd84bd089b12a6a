/*
 * Runs the app's main screen: a tab host with stream, video and, when a target class is available,
 * mine tabs, where the stream tab holds a category ViewPager driven by a CategoryTabStrip, plus a
 * floating refresh button and a video container. onCreate wires app services, reads intent flags,
 * builds the tabs, then initMainLayout creates the pager adapter over the shared categories list
 * and the category bar. A FeedFirstShowWatcher triggers delayInit on the feed's first show or on
 * timeout, and contentReady gates the work that needs a shown feed. mainHandler runs delayed and
 * repeating jobs through handleMsg. Lifecycle callbacks time stays per tab and category and apply
 * work that was deferred while inactive.
 */
package com.ss.android.article.base.feature.main;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.bytedance.article.common.monitor.MonitorUtils;
import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.ListenerContainer;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.common.utility.prefs.SharedPrefsEditorCompat;
import com.bytedance.frameworks.baselib.network.http.util.TaskInfo;
import com.ss.android.abtest.ABTestManager;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.avatar.ContactsHelper;
import com.ss.android.account.avatar.ResultCallback;
import com.ss.android.article.base.app.AppBaseApplication;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.app.CategoryBarConfig;
import com.ss.android.article.base.app.ThemeUtils;
import com.ss.android.article.base.feature.category.activity.CategoryTabStrip;
import com.ss.android.article.base.feature.category.manager.CategoryManager;
import com.ss.android.article.base.feature.feed.FeedContext;
import com.ss.android.article.base.feature.feed.FeedPageHost;
import com.ss.android.article.base.feature.feed.activity.RecentArticleFragment;
import com.ss.android.article.base.feature.feed.presenter.WebArticlePreloadHelper;
import com.ss.android.article.base.feature.model.CategoryItem;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.article.base.feature.search.BaseDiscoverActivity;
import com.ss.android.article.base.feature.splash.SplashAdActivity;
import com.ss.android.article.base.feature.subscribe.task.SubscribeManager;
import com.ss.android.article.base.feature.update.manager.UpdateNotifier;
import com.ss.android.article.base.feature.user.account.RequestMobileTask;
import com.ss.android.article.base.feature.video.ITabVideoFragment;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.base.feature.video.IVideoControllerContext;
import com.ss.android.article.base.feature.video.IVideoFullscreen;
import com.ss.android.article.base.feature.video.TabVideoFragment;
import com.ss.android.article.base.utils.DrawableTintUtils;
import com.ss.android.article.base.utils.LaunchMonitor;
import com.ss.android.article.base.utils.searchtext.SearchTextManager;
import com.ss.android.article.base.utils.searchtext.SearchTextModel;
import com.ss.android.article.common.module.FeatureModuleProxy;
import com.ss.android.article.common.module.MineAdModuleProxy;
import com.ss.android.article.common.module.VideoControllerProxy;
import com.ss.android.article.common.view.SSTabHost;
import com.ss.android.common.app.AppStateHelper;
import com.ss.android.common.app.BaseActivity;
import com.ss.android.common.callback.EventCallback;
import com.ss.android.common.callback.EventDispatcher;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.location.LocationUploadHelper;
import com.ss.android.common.util.ImmersedStatusBarUtils;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.NetworkStateMonitor;
import com.ss.android.image.loader.ImageLoader;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.newmedia.BaseAppData;
import com.ss.android.newmedia.MediaAppData;
import com.ss.android.newmedia.PrefetchManager;
import com.ss.android.newmedia.transition.InputMethodLeakFixer;
import com.ss.android.nightmode.NightMode;
import com.ss.android.nightmode.NightModeConfig;
import com.ss.android.nightmode.NightModeUtils;
import com.ss.android.perf.trace.PerfTracer;
import com.ss.android.resource.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ArticleMainActivityBase extends BaseActivity
        implements TabHost.OnTabChangeListener, WeakHandler.IHandler, ResultCallback,
        CategoryManager.FeedItemCallback, FeedContext, FeedPageHost, FeedFirstShowWatcher.FeedShowCallback, MainTabController,
        IVideoControllerContext, SearchTextManager.SearchTextListener, SSTabHost.OnLayoutChangeListener {
    private static final String EVENT_REFER = "refer";
    private static final String TAG = "ArticleMainActivity";
    private static final String APP_LOG_LABEL_ENTER_LAUNCH = "enter_launch";
    private static final String STAGING_FLAG_KEY = "_staging_flag";
    private static final String KEY_TAB_ENABLE_REFRESH= "isTabEnableFloatRefresh";

    /**
     * Message codes for mainHandler; each is dispatched in handleMsg, and MSG_REFRESH_SUBSCRIBE
     * and MSG_REFRESH_CATEGORY_TIP re-post themselves to form repeating jobs.
     */
    private static final int MSG_DIALOG_DELAYED_DISMISS      = 11;
    private static final int MSG_PULL_REFRESH                = 12;
    private static final int MSG_REFRESH_SUBSCRIBE           = 13;
    private static final int MSG_FEED_FIRST_SHOWN            = 14;
    private static final int MSG_CHECK_CATEGORY_DRAWN        = 15;
    private static final int MSG_REFRESH_CATEGORY_TIP        = 16;

    /**
     * Vertical distance in pixels a finger must travel from ACTION_DOWN before dispatchTouchEvent
     * starts sliding the tab bar; smaller moves leave it in place.
     */
    private static final float MINI_THRESHOLD = 50;

    protected AppContext app;

    protected TaskInfo httpHelper;

    protected ImageLoader imageLoader;

    protected View tabBar;

    protected View contentView;

    protected CategoryTabStrip categoryTabStrip;

    protected View categoryContainer;

    protected MainActivityHelper activityHelper;

    protected ViewPager viewPager;

    protected AccountManager2 accountManager;

    protected IVideoController videoController;

    protected IVideoFullscreen fullscreenListener;

    protected boolean isFullscreen;

    protected ViewStub topBarStub;

    private SSTabHost tabHost;

    TabWidget tabWidget;

    private String lastTabTag;

    View topBar;

    View headerView;

    private View tabContentHolder;

    ViewGroup rootView;

    View statusBarSpacer;

    ViewStub mediaStub;

    FrameLayout mediaContainer;

    NetworkStateMonitor networkMonitor;

    WebArticlePreloadHelper preloadHelper;

    private ConnectivityReceiver connectivityReceiver;

    /**
     * Whether the floating refresh button may be shown; saved under KEY_TAB_ENABLE_REFRESH in
     * onSaveInstanceState, restored in onCreate and onRestoreInstanceState, and true when no saved
     * value exists.
     */
    boolean floatRefreshEnabled;

    int scrollState;

    CategoryManager categoryManager;

    private String initialTab = null;

    /**
     * True until the first onResume, which uses it to force onDayNightThemeChanged once and which
     * onFeedShownOnResumed checks before setting up the video container.
     */
    private boolean firstResume = true;

    /**
     * Set in onPostCreate when the pager starts on item 0; the next onResume consumes it to log
     * the enter_launch event once.
     */
    private boolean enterLaunchPending = false;

    private boolean streamTabActive = false;

    boolean dayNightMode = false;

    private EventCallback themeListener = new ThemeChangeCallback(this);

    /**
     * WeakHandler that forwards messages to handleMsg, so queued messages do not keep the activity
     * reachable through a strong reference.
     */
    final Handler mainHandler = new WeakHandler(this);

    /**
     * Last first-visible list position per pager page, indexed by pager item; starts with 7 slots
     * and is grown by refreshCategoryList when the adapter has more pages.
     */
    private int[] lastFirstVisible = new int[7];

    private FeedFirstShowWatcher startupMonitor;

    private int scrollIndex = 0;

    private int scrollOffset = 0;

    private int scrollTopCache = 0;

    private boolean windowFocused = false;

    private boolean delayedInitDone;

    private View refreshTipBar;

    private View lightBar;

    private View fallbackBar;

    private ViewStub searchStub;

    private TextView searchTextView;

    public View refreshButton;

    /**
     * 0 while the floating button is at full alpha, 1 while it is faded to 0.4;
     * animateRefreshButton uses it to avoid restarting the same fade.
     */
    private int refreshButtonState = 0;

    public ImageView refreshIcon;

    public WindowManager.LayoutParams refreshButtonParams;

    public WindowManager windowManager;

    public boolean refreshButtonShown;

    public int refreshMarginPx;

    private ViewPropertyAnimator fadeAnimator;

    private ObjectAnimator refreshRotateAnimator;

    private View.OnClickListener refreshClickListener = new RefreshClickListener(this);

    private EventCallback accountListener = new TabRefreshCallback(this);

    /**
     * The same list object is handed to CategoryPagerAdapter, so refreshCategoryList clears and
     * refills it in place instead of replacing the reference.
     */
    final List<CategoryItem> categories = new ArrayList<>();

    /**
     * Category to select after the next refreshCategoryList; cleared once selected.
     */
    private CategoryItem pendingCategory;

    /**
     * Set when the category list changed while the activity was inactive or the feed had not
     * shown; onResume applies the refresh once contentReady is true.
     */
    boolean pendingTabRefresh = false;

    boolean needsCategoryRefresh = false;

    /**
     * Feed pages registered through addPage; iterated by onFeedShownOnResumed and
     * onCategoryTipUpdate.
     */
    ListenerContainer<RefreshablePage> feedFragments = new ListenerContainer<>();

    int refreshCount = 0;

    boolean reloadCategories = false;

    boolean categoryChanged = false;

    boolean nightMode = false;

    int enterType = 1;

    String currentCategoryName = null;

    CategoryPagerAdapter pagerAdapter;

    boolean skipResumeRefresh = false;

    /**
     * -1 until canPullToRefresh first resolves it; then 1 for pull-to-refresh mode and 0
     * otherwise.
     */
    protected int feedMode = -1;

    boolean refreshPending = false;

    boolean showTabBar = true;

    private boolean viewUpdateRequested = false;

    private boolean viewCategoryRequested = false;

    /**
     * A launch or new intent that asked for neither discover nor category view; onResume passes it
     * to openCategoryFromIntent and clears it.
     */
    private Intent pendingIntent = null;

    private boolean fromNotification = false;

    private boolean videoPaused = false;

    private String gdExtJson;

    /**
     * Start time of the current category visit in milliseconds; 0 means no visit is being timed,
     * which makes reportCategoryStay log nothing.
     */
    private long categoryStartTime = 0;

    /**
     * Becomes true in onFeedFirstShown and stays true; gates category refreshes, callback release
     * and video setup.
     */
    boolean contentReady;

    private boolean promptUploadContacts;

    /**
     * Set when the user taps the already-selected stream tab on an idle feed, so the next loading
     * update syncs the stream tab dot.
     */
    private boolean pendingStreamRefresh;

    /**
     * Category recorded by onBackRefresh before jumping to page 0, reported by refreshCurrentFeed.
     */
    private String pendingRefreshCategory;

    private FeedFirstShowWatcher.FeedShowCallback unusedCallback;

    private int savedThemeRes = 0;

    /**
     * First theme id passed to setTheme while night mode is configured.
     */
    private int requestedTheme = -1;

    /**
     * Theme id last handed to super.setTheme; a repeated mapping to the same id is skipped.
     */
    private int appliedTheme = -1;

    /**
     * Tab indicators by position: 0 stream, 1 video, 2 mine; the mine slot is filled even when its
     * tab is not added.
     */
    private MainTabIndicator[] tabIndicators = new MainTabIndicator[3];

    /**
     * Start of the current tab visit in milliseconds, set on resume and restarted by reportStayTab
     * when a tab is left.
     */
    private long stayStartTime = 0;

    private float touchStartY = 0;

    private float lastTouchY = 0;

    private List<FeedContext.DelayInitListener> feedListeners = new LinkedList<>();

    View bottomTabBar;

    /**
     * Stream tab icon states for setStreamIconState: UNCHANGED re-applies the cached state without
     * animation, SHOW_DOT shows the update icon, NORMAL the plain icon.
     */
    private static final int NAV_ICON_UNCHANGED = 0;

    private static final int NAV_ICON_SHOW_DOT = 1;

    private static final int NAV_ICON_NORMAL = 2;

    private int navIconState = NAV_ICON_NORMAL;

    String searchText = "";

    /**
     * Held weakly so a dialog shown from here does not outlive its window through this reference;
     * dismissDialog reads it.
     */
    WeakReference<Dialog> dialogRef;


    /**
     * Called from initVideoView and onFeedShownOnResumed when the shared video controller is
     * missing or bound to another context.
     */
    private void setupVideoContainer() {
        // A non-null stub field marks that the stub was already inflated, so a later call goes
        // straight to looking up the container.
        if (mediaContainer == null && mediaStub == null) {
            if (isNewLayout()) {
                mediaStub = (ViewStub) findViewById(R.id.vu_fullscreen);
            } else {
                mediaStub = (ViewStub) findViewById(R.id.video_stub);
            }
            if (mediaStub != null) {
                mediaStub.inflate();
            }
        }
        // The inflated layout provides media_container; without it no controller or fullscreen
        // listener is attached.
        mediaContainer = (FrameLayout) findViewById(R.id.media_container);
        if (mediaContainer != null) {
            alignVideoWithList();
            videoController = VideoControllerProxy.getInstance().getController();
            if (videoController != null) {
                videoController.initMediaView(this, mediaContainer, true, null);
            }
            // The listener is created even when no controller exists, so fullscreenListener is set
            // whenever the container is found.
            fullscreenListener = new VideoFullscreenListener(this);

            if (videoController != null) {
                videoController.setFullScreenListener(fullscreenListener);
            }
        }
    }

    /**
     * Positions the video container over the list of the visible tab: the category pager on the
     * stream tab, the TabVideoFragment list on the video tab.
     */
    private void alignVideoWithList() {
        if (!isNewLayout() || mediaContainer == null || tabHost == null) return;
        View listView = null;
        if ("tab_stream".equals(tabHost.getCurrentTabTag())) {
            listView = viewPager;
        }else if ("tab_video".equals(tabHost.getCurrentTabTag())) {
            Fragment fragment = getVideoFragment();
            if (fragment != null && fragment instanceof TabVideoFragment) {
                listView = ((TabVideoFragment) fragment).getListView();
            }
        }

        if (listView != null) {
            // A zero width or height means the view has no layout yet, so alignment waits for
            // VideoAlignLayoutListener to run after layout.
            if (listView.getWidth() == 0 || listView.getHeight() == 0) {
                listView.getViewTreeObserver().addOnGlobalLayoutListener(new VideoAlignLayoutListener(this, listView));
            }else {
                alignVideoWithView(listView);
            }
        }
    }

    /**
     * Current tab index with any index above 2 reduced by one, e.g. 3 becomes 2; indices 0 to 2
     * pass through unchanged. Used as badge and fragment index in onTabClicked.
     */
    private int getAdjustedTabIndex() {
        int index = 0;
        if (tabHost != null) {
            index = tabHost.getCurrentTab();
            if (index > 2) {
                index = index - 1;
            }
        }
        return index;
    }

    /**
     * Needs accountManager (set in initAppServices) and the main_activity content view; it
     * inflates the stream tab layout into rootView, which initMainLayout and setupCategoryBar
     * search later.
     */
    private void setupTabHost() {
        LayoutInflater inflater = LayoutInflater.from(this);
        bottomTabBar = findViewById(R.id.bottom_tab_bar);
        tabContentHolder = findViewById(R.id.tab_content_holder);
        if (!isNewLayout()) {
            tabContentHolder.setPadding(0,0,0,0);
        }

        tabHost = (SSTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, FragmentManagerUtils.wrap(getSupportFragmentManager()), R.id.tab_content_holder);
        tabWidget = (TabWidget) findViewById(android.R.id.tabs);
        tabHost.setOnTabChangedListener(this);
        tabHost.setOnLayoutChangeListener(this);
        navIconState = NAV_ICON_NORMAL;

        TabHost.TabSpec streamTab = tabHost.newTabSpec("tab_stream");
        int streamTabIconId = R.drawable.ic_bottom_tab_stream_selector;
        MainTabIndicator tabIndicator_stream = createTabIndicator(
                inflater, "tab_stream", R.string.stream_tab_stream, streamTabIconId);
        streamTab.setIndicator(tabIndicator_stream);
        rootView = (ViewGroup) inflater.inflate(R.layout.stream_tab_layout, tabHost, false);
        // The stream tab hosts the inflated view directly; the video and mine tabs host fragment
        // classes.
        tabHost.addTab(streamTab, rootView, true);
        tabIndicators[0] = tabIndicator_stream;

        TabHost.TabSpec videoTab = tabHost.newTabSpec("tab_video");
        int videoTabIconId = R.drawable.ic_bottom_tab_video_selector;
        MainTabIndicator tabIndicator_video = createTabIndicator(inflater, "tab_video", R.string.stream_tab_video, videoTabIconId);
        videoTab.setIndicator(tabIndicator_video);
        tabHost.addTab(videoTab, TabVideoFragment.class, null);
        tabIndicators[1] = tabIndicator_video;

        TabHost.TabSpec mineTab = tabHost.newTabSpec("tab_mine");
        MainTabIndicator tabIndicator_mine;
        // Logged-in state picks the text and icon; onResult updates the same indicator when the
        // account state changes.
        if (accountManager.isLogin()) {
            tabIndicator_mine = createTabIndicator(inflater, "tab_mine", R.string.stream_tab_mine, R.drawable.ic_bottom_tab_mine_selector);
        }else {
            tabIndicator_mine = createTabIndicator(inflater, "tab_mine", R.string.stream_tab_mine_logged_out, R.drawable.ic_bottom_tab_mine_logged_out_selector);
        }
        mineTab.setIndicator(tabIndicator_mine);
        final Class mineClass = MineAdModuleProxy.getInstance().getTargetClass();
        // Without a target class the mine tab is not added, but its indicator still goes into
        // tabIndicators[2].
        if (mineClass != null) {
            tabHost.addTab(mineTab, mineClass, null);
        }
        tabIndicators[2] = tabIndicator_mine;

        for (MainTabIndicator tabIndicator : tabIndicators) {
            if (tabIndicator != null) {
                tabIndicator.setOnClickListener(tabClickListener);
            }
        }

        // A launch asking for the video tab logs a video_shortcut event and switches before the
        // first layout.
        if ("tab_video".equals(initialTab)) {
            EventLogger.onEvent(this, "video_shortcut", "launch");
            tabHost.setCurrentTabByTag("tab_video");
        }
        if (isNewLayout()) {
            updateStatusBarColor();
        }

        // The current tab's badge view gets tag type -1 and every other one 3; onTabChanged
        // repeats this loop on each change.
        for (MainTabIndicator tabIndicator : tabIndicators) {
            if (tabHost.getCurrentTabTag().equals(tabIndicator.getTag())) {
                tabIndicator.tagView.setTagType(-1);
            }else {
                tabIndicator.tagView.setTagType(3);
            }
        }

        DimensionUtils.setViewVisibility(bottomTabBar, (isNewLayout()) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Runs once while refreshButton is null. On any exception every button field is reset to null,
     * and later code checks refreshButton before touching it.
     */
    private void setupRefreshButton() {
        if (refreshButton != null) {
            return;
        }

        try {
            windowManager = getWindowManager();
            refreshButton = findViewById(R.id.float_refresh);
            // Before Lollipop the icon is a child view with a radial-gradient shadow drawn behind
            // it; from Lollipop on the float_refresh view itself is the ImageView.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                refreshIcon = (ImageView) refreshButton.findViewById(R.id.refresh_icon);
                View gradient_bg = findViewById(R.id.refresh_bg);
                // Two stops of 60-alpha black fade to transparent at the edge, over a 28dp radius
                // centred on the view.
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                        new int[]{Color.argb(60, 0, 0, 0), Color.argb(60, 0, 0, 0), Color.argb(0, 0, 0, 0)});
                gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                gradientDrawable.setGradientRadius(DimensionUtils.dipToPx(this, 28.0f));
                gradientDrawable.setGradientCenter(0.5f, 0.5f);
                gradient_bg.setBackgroundDrawable(gradientDrawable);
            } else {
                refreshIcon = (ImageView) refreshButton;
            }
            refreshIcon.setOnClickListener(refreshClickListener);
            refreshIcon.setImageDrawable(DrawableTintUtils.tint(this,
                    R.drawable.refresh_selector, getResources().getColor(R.color.float_ball_refresh)));
            refreshButtonShown = false;
        } catch (Exception e) {
            e.printStackTrace();
            windowManager = null;
            refreshButton = null;
            refreshButtonParams = null;
            refreshIcon = null;
        }
    }

    /**
     * Called at the end of initMainLayout, so tabBar, contentView and viewPager are already set.
     * Inflates the top-bar stub once, sets bar heights and strip style, attaches click listeners
     * and binds the strip to the pager.
     */
    private void setupCategoryBar() {
        final View rootView = this.rootView;

        if (topBarStub == null) {
            topBarStub = (ViewStub) rootView.findViewById(R.id.topbar_stub);
            topBarStub.inflate();
        }
        if (topBarStub != null) {
            topBarStub.setVisibility(View.VISIBLE);
        }

        // The search stub is inflated once; the tab bar is then set to 44dp with no padding.
        if (isNewUiEnabled() && searchStub == null) {
            searchStub = (ViewStub) rootView.findViewById(R.id.search_stub);
            searchStub.inflate();
            ViewGroup.LayoutParams lp = tabBar.getLayoutParams();
            lp.height = (int) DimensionUtils.dipToPx(this, 44.0F);
            tabBar.setLayoutParams(lp);
            tabBar.setPadding(0, 0, 0, 0);
            if (searchStub != null) {
                searchTextView = (TextView) rootView.findViewById(R.id.search_tips);
                searchTextView.setOnClickListener(searchClickListener);
                // The request is asynchronous; onSearchTextChanged applies the result only if it
                // still matches the current category.
                if (AppContext.getInstance().getAbSettings().isSearchRecommendEnable()) {
                    SearchTextManager.getInstance(this).requestSearchText("feed", getCurrentCategoryName(), this);
                }
            }
        }
        tabBar.setVisibility(View.VISIBLE);
        ThemeUtils.applyViewBackground(this, tabBar);

        // New UI: 44dp top margin, no bottom margin. Otherwise the container height is the top
        // margin paired with an equal negative bottom margin.
        if (isNewUiEnabled()) {
            setContentTopMargin((int) DimensionUtils.dipToPx(this, 44.0F), 0);
        } else {
            int barHeight = getResources().getDimensionPixelSize(R.dimen.category_container_height);
            setContentTopMargin(barHeight, -barHeight);
        }
        categoryContainer = rootView.findViewById(R.id.category_container);
        DimensionUtils.setViewBackground(categoryContainer, R.drawable.bg_top_guide);
        // 37dp in the new UI, otherwise the height configured in CategoryBarConfig.
        int categoryBarHeight = (int) DimensionUtils.dipToPx(this,
                (isNewUiEnabled()) ? 37 : CategoryBarConfig.getInstance().getHeightDp());
        categoryContainer.getLayoutParams().height = categoryBarHeight;
        categoryTabStrip = (CategoryTabStrip) rootView.findViewById(R.id.category_tab_strip);
        refreshTipBar = rootView.findViewById(R.id.refresh_tip_bar);
        lightBar = rootView.findViewById(R.id.light_bar);
        fallbackBar = rootView.findViewById(R.id.fallback_bar);

        if (!isNewUiEnabled()) {
            ThemeUtils.applyTabStripTheme(this, categoryContainer, categoryTabStrip, lightBar, CategoryTabStrip.Style.Light);
            categoryTabStrip.setShowBottomLine(true);
            categoryTabStrip.setTabTextSize(16);
            categoryTabStrip.setIsScaleSelectedTabText(false);
        } else {
            categoryTabStrip.setStyle(CategoryTabStrip.Style.Light);
            categoryTabStrip.setShowBottomLine(false);
            categoryTabStrip.setTabTextSize(17);
            categoryTabStrip.setIsScaleSelectedTabText(true);
        }

        topBar = rootView.findViewById(R.id.top_bar);
        ThemeUtils.applyIconDrawable(this, topBar);
        if (!isNewUiEnabled() && isNewLayout()) {
            topBar.setVisibility(View.GONE);
        }
        headerView = rootView.findViewById(R.id.ab_header);
        View indicator = rootView.findViewById(R.id.indicator);
        ThemeUtils.applyIconDrawable(this, indicator);
        ThemeUtils.applyThemeBackground(this, headerView, tabBar);

        ImageView toolbarSendButton = (ImageView) rootView.findViewById(R.id.ab_post);
        ThemeUtils.applyImageDrawable(this, toolbarSendButton);
        if (!isNewUiEnabled() && isNewLayout()) {
            if (indicator != null) {
                indicator.setVisibility(View.GONE);
            }
        }
        if (!isNewUiEnabled()) {
            headerView.setOnClickListener(searchClickListener);
            toolbarSendButton.setOnClickListener(searchClickListener);
        }
        MineTabClickListener mineTabClickListener = new MineTabClickListener(this);
        topBar.setOnClickListener(mineTabClickListener);
        indicator.setOnClickListener(mineTabClickListener);

        // Strip taps, the pager and page changes are linked here; page changes reach onPageChanged
        // through MainPageChangeListener.
        categoryTabStrip.setOnTabClickListener(new CategoryTabListener(this));
        categoryTabStrip.setViewPager(viewPager);
        categoryTabStrip.setOnPageChangeListener(new MainPageChangeListener(this));

        // Applied last because it overwrites the visibilities and margins set above depending on
        // theme and UI mode.
        updateTopBarLayout();
    }

    /**
     * Also called from onAppDataUpdate when settings change. With no theme and the old UI the tab
     * bar is hidden, the content margin drops to 0 and the fallback bar replaces the light bar;
     * otherwise the bar shows with its height as top margin.
     */
    private void updateTopBarLayout() {
        int barHeight;
        if (isNewUiEnabled()) {
            barHeight = (int) DimensionUtils.dipToPx(this, 44.0F);
        } else {
            barHeight = getResources().getDimensionPixelSize(R.dimen.category_container_height);
        }
        if (!ThemeUtils.isThemeEnabled() && !isNewUiEnabled()) {
            tabBar.setVisibility(View.GONE);
            setContentTopMargin(0, -barHeight);
            refreshTipBar.setVisibility(View.VISIBLE);
            lightBar.setVisibility(View.GONE);
            fallbackBar.setVisibility(View.VISIBLE);
        } else {
            tabBar.setVisibility(View.VISIBLE);
            setContentTopMargin(barHeight, isNewUiEnabled() ? 0 : -barHeight);
            refreshTipBar.setVisibility(View.GONE);
            lightBar.setVisibility(View.VISIBLE);
            fallbackBar.setVisibility(View.GONE);
        }
    }

    /**
     * A JSONException is swallowed, so the object is returned with whatever fields were put before
     * the failure.
     */
    private JSONObject buildCategoryParams() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("category_id", currentCategoryName);
            json.put("refer", 1);
        } catch (JSONException e) {
        }
        return json;
    }

    /**
     * Called once from onFeedFirstShown. Nothing is logged unless the TOTAL item exists; each
     * other stage adds its duration when recorded.
     */
    private void reportLaunchStats() {
        final SparseArrayCompat<LaunchMonitor.Item> stats = LaunchMonitor.getItems(10000);
        if (stats == null || stats.size() <= 0) {
            return;
        }
        try {
            JSONObject extra = new JSONObject();
            long total = 0;
            long splash = 0;
            long splashAd = 0;

            // TOTAL
            LaunchMonitor.Item item = stats.get(10000);
            if (item != null) {
                total = item.duration;
                extra.put("total", total);

                // APPLICATION_INIT
                item = stats.get(10001);
                if (item != null) {
                    extra.put("application_init", item.duration);
                }

                // SPLASH
                item = stats.get(10002);
                if (item != null) {
                    splash = item.duration;
                    extra.put("splash", item.duration);
                }

                // SPLASH_AD
                item = stats.get(10003);
                if (item != null) {
                    splashAd = item.duration;
                    extra.put("splash_ad", item.duration);
                    // When the splash ad outlasts the splash, the ad time is added: splash 1200ms
                    // and ad 3000ms give splash 4200ms.
                    if (splash < splashAd) {
                        splash += splashAd;
                    }
                }

                // SPLASH_INIT
                item = stats.get(10004);
                if (item != null) {
                    extra.put("splash_init", item.duration);
                }

                // MAIN_INIT
                item = stats.get(10005);
                if (item != null) {
                    extra.put("main_init", item.duration);
                }

                // SPLASH_LOGO
                item = stats.get(10006);
                if (item != null) {
                    extra.put("splash_logo", item.duration);
                } else if (splashAd >= 0 && splash >= 0) {
                    extra.put("splash_logo", splash - splashAd);
                }


                if (extra.length() > 0) {
                    EventLogger.onEvent(this, "launch_stat", "finish",
                           total, 0, extra);
                }
            }


        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Runs 5 seconds after the feed first shows, via MSG_CHECK_CATEGORY_DRAWN, and records a
     * monitor status if the category strip has not drawn.
     */
    private void checkCategoryDrawn() {
        if (!CategoryTabStrip.isDrawn()) {
            MonitorUtils.monitorStatus("cate_not_draw", 0, null);
            Logger.d(TAG, "Category is not drawn.");
        }
    }

    /**
     * Returns null, so updateCategories, isPrimaryPage and onPageStateChanged each take their
     * pager-adapter path.
     */
    private MainTabController getCategoryDelegate() {
        return null;
    }


    /**
     * Returns null unless the video tab is current and its fragment is a TabVideoFragment.
     */
    private Fragment getVideoFragment() {
        Fragment tabFragment = null;
        if ("tab_video".equals(tabHost.getCurrentTabTag())) {
            int currentTabIndex = tabHost.getCurrentTab();
            Fragment fragment = tabHost.getFragment(currentTabIndex);
            if (fragment instanceof TabVideoFragment) {
                tabFragment = fragment;
            }
        }
        return tabFragment;
    }

    private void prepareLayoutStub() {  }

    private void clearPendingState() { }

    private void refreshNewCategoryTip() { }

    /**
     * The receiver instance is reused across calls; onDestroy unregisters it.
     */
    private void registerConnectivityReceiver() {
        Logger.d(TAG, "registerConnectivityReceiver");
        if (connectivityReceiver == null) {
            connectivityReceiver = new ConnectivityReceiver();
        }
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, intentFilter);
    }

    private class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                    && networkMonitor.getNetworkType() != NetworkUtils.NetworkType.NONE) {
            }
        }
    }

    /**
     * The stream tab takes getStatusBarColor; the video and mine tabs take the bottom tab bar
     * colour. Other tags leave the colour unchanged.
     */
    private void updateStatusBarColor() {
        switch (tabHost.getCurrentTabTag()) {
            case "tab_stream":
                getImmersedStatusBarHelper().setStatusBarColor2(getStatusBarColor());
                setStatusBarColor(getStatusBarColor());
                break;
            case "tab_video":
            case "tab_mine":
                getImmersedStatusBarHelper().setStatusBarColorRes(R.color.main_bottom_tab_bar_bg);
                setStatusBarColor(getResources().getColor(R.color.main_bottom_tab_bar_bg));
                break;
            default:
                break;
        }
    }

    final boolean isNewLayout() {
        return true;
    }

    final boolean isNewUiEnabled() {
        return true;
    }

    private boolean isIndicatorEnabled() {
        return true;
    }

    private boolean isCategoryTipEnabled() {
        // only for lite_dot version
        return ABTestManager.getInstance(app.getAppContext())
                .getHomepageUiType().equals("home_ui_lite_dot");
    }

    /**
     * Pressed and selected states share the selected colour and the empty state set is the
     * fallback; it must stay last because a ColorStateList uses the first matching entry.
     */
    private MainTabIndicator createTabIndicator(LayoutInflater inflater, String tabTag, int textRes, int iconRes) {
        final int selectedColorId = getSelectedTabColor();
        final int unselectedColorId = getResources().getColor(R.color.main_tab_text_color_normal);

        String text = getString(textRes);

        MainTabIndicator tab = (MainTabIndicator)inflater.inflate(R.layout.main_bottom_tab, tabWidget, false);
        TextView t = (TextView)tab.findViewById(R.id.main_tab_text);

        ColorStateList colorStates = new ColorStateList(
                new int[][] {
                        new int[] { android.R.attr.state_pressed },
                        new int[] { android.R.attr.state_selected },
                        new int[] { }
                },
                new int [] {
                        selectedColorId,
                        selectedColorId,
                        unselectedColorId
                }
        );
        t.setTextColor(colorStates);
        t.setText(text);

        ImageView iconView = (ImageView) tab.findViewById(R.id.main_tab_icon);

        StateListDrawable stateListDrawable = createTabIconDrawable(iconRes);

        tab.tagView.setCustomBgColor(selectedColorId);
        iconView.setImageDrawable(stateListDrawable);
        // The tab tag is stored on the view so onTabClicked and the indicator loops can match it
        // against tab host tags.
        tab.setTag(tabTag);
        return tab;
    }

    /**
     * No-op when contentView is missing or its layout params carry no margins.
     */
    private void setContentTopMargin(int top, int bottom) {
        if (contentView == null) {
            return;
        }
        if (contentView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams)contentView.getLayoutParams();
            mp.topMargin = top;
            mp.bottomMargin = bottom;
            contentView.setLayoutParams(mp);
        }
    }

    /**
     * "." shows the dot badge only; a numeric string shows the number tag; an empty or non-numeric
     * string hides both. Index must be 0 to 2.
     */
    private void updateTabBadge(int index, String text) {
        if (isNewLayout() && isIndicatorEnabled()) {
            if (index < 0 || index >= 3) {
                return;
            }
            MainTabIndicator tabIndicator = tabIndicators[index];
            if (tabIndicator == null) {
                return;
            }

            int tagVisiable = View.INVISIBLE;
            int badgeVisiable = View.INVISIBLE;
            if (".".equals(text)) {
                // a dot only, without a number
                badgeVisiable = View.VISIBLE;
            }else if (!StringUtils.isEmpty(text)) {
                if (tabIndicator.tagView != null) {
                    try {
                        // Non-numeric text throws here and is swallowed, leaving the number tag
                        // invisible, e.g. "abc" hides both badges.
                        tabIndicator.tagView.setNumber(Integer.parseInt(text));
                        tagVisiable = View.VISIBLE;
                    } catch (Exception e) {
                    }
                }
            }

            DimensionUtils.setViewVisibility(tabIndicator.tagView, tagVisiable);
            DimensionUtils.setViewVisibility(tabIndicator.badgeView, badgeVisiable);

            // the margins of tagView are set before it is rendered
            int topLineHeight = (int) DimensionUtils.dipToPx(this, 10);
            // Centres the tag on the icon's top-right point: a 30px wide tag gets leftMargin -15,
            // and its centre sits 10dp below the top.
            if (tagVisiable == View.VISIBLE) {
                ViewGroup.MarginLayoutParams mlp =
                        (ViewGroup.MarginLayoutParams) tabIndicator.tagView.getLayoutParams();
                mlp.leftMargin = (int) ((-1.f * tabIndicator.tagView.getTagWidth()) / 2);
                mlp.topMargin = (int) (topLineHeight - tabIndicator.tagView.getTagHeight() / 2F);
            }
        } else if (!isNewLayout() && isCategoryTipEnabled()) {
            if (categoryManager.homeCategory.categoryName.equals(getCurrentCategoryName())) {
                updateCategoryTipVisible(text);
            }
        }
    }

    /**
     * The icon view's Boolean tag caches the last state, so a repeated call with the same value
     * returns early. Showing acts for index 0 only; hiding resets the stream icon for any index.
     */
    private void setTabDotVisible(int index, boolean visible) {
        if (index < 0 || index >= 3) {
            return;
        }
        MainTabIndicator tabIndicator = tabIndicators[index];
        if (tabIndicator == null) {
            return;
        }
        if (tabIndicator.iconView.getTag() instanceof Boolean &&
                ((Boolean)tabIndicator.iconView.getTag()).booleanValue() == visible) {
            return;
        }
        if (visible) {
            if (index == 0) {
                setStreamIconState(NAV_ICON_SHOW_DOT);
                // Clearing the number badge keeps the dot icon and a count from showing together.
                updateTabBadge(index, "");
                final Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(),
                        R.anim.tips_fade_in);
                DimensionUtils.clearAnimation(tabIndicator.iconView);
                DimensionUtils.setViewVisibility(tabIndicator.iconView, View.VISIBLE);
                if (fadeIn != null) {
                    tabIndicator.iconView.startAnimation(fadeIn);
                }
                tabIndicator.iconView.setTag(Boolean.TRUE);
            }
        }else {
            setStreamIconState(NAV_ICON_NORMAL);
            DimensionUtils.clearAnimation(tabIndicator.iconView);
            tabIndicator.iconView.setTag(Boolean.FALSE);
        }
    }

    /**
     * Unknown or empty names are ignored because indexOf returns -1; a match switches pages
     * without animation.
     */
    private void openCategoryFromIntent(Intent intent) {
        String category = intent.getStringExtra("open_category_name");
        if (!StringUtils.isEmpty(category)) {
            CategoryManager categoryManager = CategoryManager.getInstance((Context) this);
            final CategoryItem item = categoryManager.getCategory(category);
            int index = categories.indexOf(item);
            if (index >= 0) {
                viewPager.setCurrentItem(index, false);
            }
        }
    }

    /**
     * Adds a status-bar-height spacer at the top of rootView when the status bar is translucent,
     * the root is not a LinearLayout and the API level is KitKat or higher.
     */
    private void setupStatusBarSpacer(ViewGroup rootView) {
        if (!isStatusBarTranslucent() || rootView == null || rootView instanceof LinearLayout) {
            return;
        }
        if (isFinishing() || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // add translucent flag avoid status bar cover up rootView
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        statusBarSpacer = new View(this);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.getStatusBarHeight(this));
        params.gravity = Gravity.TOP;
        statusBarSpacer.setLayoutParams(params);
        setStatusBarColor(getStatusBarColor());
        statusBarSpacer.setVisibility(isFullscreen ? View.GONE : View.VISIBLE);
        rootView.addView(statusBarSpacer);
    }

    /**
     * Refresh button state follows every primary-page update; the stream tab dot follows loading
     * only when animating, a tap refresh is pending, or loading has finished.
     */
    private void handleFeedLoading(RefreshablePage feed, boolean isLoading, boolean isLoadingLocal, boolean animate) {
        if (isFinishing()) {
            return;
        }

        updateRefreshButton(feed, isLoading, isLoadingLocal, animate);

        if (isStreamTab() && (animate || pendingStreamRefresh || !isLoading)) {
            if (pendingStreamRefresh) {
                pendingStreamRefresh = false;
            }
            setTabDotVisible(0, isLoading);
        }
    }

    /**
     * Does no logging itself: when switching from the stream or video tab to the mine tab it marks
     * the mine fragment, at tab index 2, as user-visible before the switch.
     */
    private void reportTabSwitch(String label, String lastTabTag, String currentTabTag, int index) {
        if (StringUtils.isEmpty(label) || StringUtils.isEmpty(lastTabTag)
                || StringUtils.isEmpty(lastTabTag)) {
            return;
        }

        if ("tab_stream".equals(lastTabTag)) {
            if (currentTabTag.equals("tab_mine")) {
                // preload mine tab fragment
                Fragment tabFragment = tabHost.getFragment(2);
                if (tabFragment instanceof com.ss.android.common.app.BaseFragment) {
                    tabFragment.setUserVisibleHint(true);
                }
            }
        }else if ("tab_video".equals(lastTabTag)) {
            if (currentTabTag.equals("tab_mine")) {
                Fragment tabFragment = tabHost.getFragment(2);
                if (tabFragment instanceof com.ss.android.common.app.BaseFragment) {
                    tabFragment.setUserVisibleHint(true);
                }
            }
        }
    }

    /**
     * Stores the display names as the list's toString, e.g. "[Recommend, Video]", under
     * CATEGORY_STRING, logging category_changed when a previous non-empty value differs. The first
     * save logs nothing.
     */
    private void saveCategoryOrder(List<CategoryItem> categories) {
        List list = new ArrayList<>();
        for (CategoryItem c : categories) {
            list.add(c.displayName);
        }
        SharedPreferences pref = AppContext.getInstance().getAppPreferences(this);
        String json = pref.getString("CATEGORY_STRING", "");
        if (!StringUtils.isEmpty(json)&&!json.equals(list.toString())) {
            EventLogger.onEvent(this, "category_changed");
        }
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("CATEGORY_STRING", list.toString());
        SharedPrefsEditorCompat.apply(editor);
    }

    /**
     * Runs on resume once the startup watcher resolves, and from delayInit when the activity is
     * active.
     */
    private void onFeedShownOnResumed() {
        AppContext.getInstance().onMainActivityResumed(this);

        SubscribeManager subManager = SubscribeManager.getInstance();
        subManager.refresh();

        // Starts the subscription refresh loop; handleMsg re-posts the message while the activity
        // is active.
        mainHandler.sendEmptyMessageDelayed(MSG_REFRESH_SUBSCRIBE, subManager.getRefreshInterval());

        categoryManager.refresh();

        // Flag-driven restyle of every strip tab, cleared after use.
        if (needsCategoryRefresh) {
            categoryTabStrip.updateAllTabStyles();
            needsCategoryRefresh = false;
        }

        for (RefreshablePage feed : feedFragments) {
            if (feed != null) {
                feed.afterFeedShowOnResumed();
            }
        }

        // Rebinds the video container when the controller belongs to no activity or another one,
        // but not on the first resume and not before the feed has shown.
        if ((VideoControllerProxy.getInstance().getController() == null ||
                VideoControllerProxy.getInstance().getController().getContext() != this) && !firstResume && contentReady) {
            setupVideoContainer();
        }

        PerfTracer.mark("MainActivity#initVideoHolder");
    }

    /**
     * Counterpart of onMainActivityResumed; onPause calls it only after the startup watcher
     * resolves.
     */
    private void releaseAppSession() {
        AppContext.getInstance().onMainActivityPaused(this);
    }

    private boolean isStatusBarTranslucent() {
        return false;
    }

    /**
     * Reschedules itself through MSG_REFRESH_CATEGORY_TIP, so the tip is re-checked every
     * interval; an interval of 60 seconds posts after 60000ms. hasMessages prevents stacking a
     * second timer.
     */
    private void showCategoryTip() {
        Logger.d(TAG, "checkCategoryTip " + categoryManager.homeCategory.categoryName);
        if (isCategoryTipEnabled()) {
            updateCategoryTipVisible(app.getCategoryTip(categoryManager.homeCategory.categoryName, canPullToRefresh(), true, false));
            if (!mainHandler.hasMessages(MSG_REFRESH_CATEGORY_TIP)) {
                mainHandler.sendEmptyMessageDelayed(MSG_REFRESH_CATEGORY_TIP, app.getCategoryTipInterval() * 1000L);
            }
        }
    }

    /**
     * In the new layout the button is hidden and nothing else runs. Otherwise it is shown only
     * when settings allow it, the page returns 1 from supportRefreshButton and floatRefreshEnabled
     * is true.
     */
    private void updateRefreshButton(RefreshablePage feed, boolean isLoading, boolean isLoadingLocal, boolean animate) {
        if (isNewLayout()) {
            if (refreshButton != null) {
                refreshButton.setVisibility(View.GONE);
            }
            return;
        }

        final boolean showRefreshButton = app.getAppSettings().isShowRefreshButton();
        if (showRefreshButton && refreshButton != null) {
            boolean show = (feed.supportRefreshButton() == 1);
            if (show && !floatRefreshEnabled) {
                show = false;
            }
            if (!show) {
                refreshIcon.clearAnimation();
            }
            refreshButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        if (refreshButton != null && refreshButton.getVisibility() == View.VISIBLE) {
            // Spins only for a network load that animates; a local load or finished load clears
            // refreshPending instead.
            if (isLoading && animate && !isLoadingLocal) {
                // Built once: a linear 360-degree spin every 800ms, repeating until cancelled;
                // RefreshAnimatorListener observes it.
                if (refreshRotateAnimator == null) {
                    refreshRotateAnimator = ObjectAnimator.ofFloat(refreshIcon, "rotation", 0, 360);
                    refreshRotateAnimator.setDuration(800);
                    refreshRotateAnimator.setInterpolator(new LinearInterpolator());
                    refreshRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    refreshRotateAnimator.addListener(new RefreshAnimatorListener(this));
                }

                if (!refreshRotateAnimator.isRunning()) {
                    refreshRotateAnimator.start();
                }
            } else {
                refreshPending = false;
            }
        }

    }

    /**
     * Maps to the mine tab badge: visible with count 3 gives "3", visible with 0 gives ".", not
     * visible gives "" which hides both badges.
     */
    private void updateMessageBadge(boolean visible, int count) {
        String text = "";
        if (visible && count > 0) {
            text = String.valueOf(count);
        } else if (visible) {
            text = ".";
        }

        updateTabBadge(2, text);
    }

    /**
     * Logs category_refresh with refresh_type click_return, the category name and its concern id.
     */
    private void reportCategoryRefresh(String categoryName) {
        final Bundle extras = new Bundle();
        CategoryManager categoryManager = CategoryManager.getInstance(getActivity());
        final CategoryItem item = categoryManager.getCategory(categoryName);

        extras.putString("category_name", categoryName);
        extras.putString("refresh_type", "click_return");
        extras.putInt(EVENT_REFER, 1);
        extras.putString("concern_id", item.concernId);

        EventTracker.onEvent("category_refresh", extras);
    }

    /**
     * Logs a visit of at least 3000ms. With no label (onPause) it uses the current tab and keeps
     * the timer; with a label (the tab being left) it restarts the timer, e.g. 5000ms on stream
     * logs "stream" then starts a new visit.
     */
    private void reportStayTab(String label) {
        long duration = System.currentTimeMillis() - stayStartTime;
        if (stayStartTime > 0 && duration >= 3000) {
            String tabTag;
            if (StringUtils.isEmpty(label)) {
                tabTag = tabHost.getCurrentTabTag();
            } else {
                tabTag = label;
            }
            if (!StringUtils.isEmpty(tabTag)) {
                String button_tag = null;
                if (tabTag.equals("tab_stream")) {
                    button_tag = "stream";
                }else if (tabTag.equals("tab_mine")) {
                    button_tag = "mine";
                }else if (tabTag.equals("tab_video")) {
                    button_tag = "video";
                }
                EventLogger.onEvent(this, "article", "stay_tab", button_tag, duration, 0);
                stayStartTime = StringUtils.isEmpty(label) ? stayStartTime : System.currentTimeMillis();
            }
        }else {
            // A visit under 3000ms is dropped, and the timer still restarts when a tab was left.
            stayStartTime = StringUtils.isEmpty(label) ? stayStartTime : System.currentTimeMillis();
        }
    }

    /**
     * True when either the number tag or the dot badge of that tab is visible; out-of-range
     * indices give false.
     */
    private boolean isTabHasBadge(int index) {
        if (tabIndicators == null) {
            return false;
        }
        if (index < 0 || index >= tabIndicators.length) {
            return false;
        }

        if (tabIndicators[index] != null &&
                (tabIndicators[index].tagView.getVisibility() == View.VISIBLE ||
                        tabIndicators[index].badgeView.getVisibility() == View.VISIBLE)) {
            return true;
        }
        return false;
    }

    /**
     * Inflates the same vector twice, under the night overlay tinted with the selected colour and
     * under the day overlay tinted with the normal colour; pressed and selected use the first, the
     * empty state set the second and is added last.
     */
    @NonNull
    private StateListDrawable createTabIconDrawable(int resId) {
        int selectedColorId = getSelectedTabColor();
        int unselectedColorId = getResources().getColor(R.color.main_tab_text_color_normal);

        Drawable selected = DrawableTintUtils.tint(this,
                DrawableCompat.wrap(VectorDrawableCompat.create(getResources(), resId,
                        new ContextThemeWrapper(this, R.style.ThemeOverlay_Night).getTheme())), selectedColorId);

        Drawable unselected = DrawableTintUtils.tint(this,
                DrawableCompat.wrap(VectorDrawableCompat.create(getResources(), resId,
                        new ContextThemeWrapper(this, R.style.ThemeOverlay_Day).getTheme())), unselectedColorId);

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, selected);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selected);
        stateListDrawable.addState(new int[]{}, unselected);
        return stateListDrawable;
    }

    /**
     * Toggles the home category's tip flag only when it differs from whether the text is
     * non-empty, and redraws the first strip tab.
     */
    private void updateCategoryTipVisible(String str) {
        boolean visible = !TextUtils.isEmpty(str);
        if (categoryManager.homeCategory.showTipDot != visible) {
            categoryManager.homeCategory.showTipDot = !categoryManager.homeCategory.showTipDot;
            if (categoryTabStrip != null) {
                categoryTabStrip.refreshTab(0);
            }
        }
    }

    private void setMediaTopMargin(int topMargin) {
        if (mediaContainer != null) {
            ViewGroup.LayoutParams layoutParams = mediaContainer.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = topMargin;
                mediaContainer.setLayoutParams(layoutParams);
            }
        }
    }

    private void setStatusBarColor(@ColorInt int color) {
        if (!isStatusBarTranslucent() || statusBarSpacer == null) {
            return;
        }
        statusBarSpacer.setBackgroundColor(color);
    }

    /**
     * Invoked through the message bus; returns true only when the current page is a
     * RecentArticleFragment and views are still valid.
     */
    @Subscriber
    private boolean pullDownRefreshStreamTab () {
        boolean consumed = false;
        Fragment currentFrag = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
        if (isViewValid() && currentFrag instanceof RecentArticleFragment) {
            ((RecentArticleFragment) currentFrag).doPullDownToRefresh();
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean isVideoPlayable() {
        return !videoPaused;
    }

    @Override
    public Fragment getCurrentFragment() {
        if (pagerAdapter != null && viewPager != null) {
            return pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
        }
        return null;
    }

    @Override
    public void refreshVisibleTab() { }

    /**
     * New UI uses the primary title colour; otherwise the theme's system bar colour.
     */
    protected int getStatusBarColor() {
        if (isNewUiEnabled()) {
            return getResources().getColor(R.color.common_title_bg_primary);
        }
        return ThemeUtils.getSystemBarColor(this);
    }

    protected int getSelectedTabColor() {
        if (isNewUiEnabled()) {
            return getResources().getColor(R.color.common_blue2);
        } else {
            return getResources().getColor(R.color.main_tab_text_color_blue_selected);
        }
    }

    @Override
    public void onPageReady() {
        if (!isViewValid()) {
        }
    }

    /**
     * Negative states and invalid views are rejected. UNCHANGED re-applies the cached state
     * without animation; a state equal to the cached one returns early. The cached state is stored
     * before the switch runs.
     */
    void setStreamIconState(int state) {
        if (state < NAV_ICON_UNCHANGED || !isViewValid()) {
            // error param or view is destroy
            return;
        }

        // unchanged: update without animation using cache state.
        // otherwise: update with animation using new state.
        boolean animate = true;
        if (state == NAV_ICON_UNCHANGED) {
            state = navIconState;
            animate = false;
        } else if (navIconState == state) {
            // state not changed.
            return;
        }

        MainTabIndicator indicator = tabIndicators[0];
        if (indicator == null) {
            return;
        }

        int label;
        navIconState = state;
        switch (state) {
            case NAV_ICON_SHOW_DOT: {
                Drawable drawable = getResources().getDrawable(R.drawable.follow_tips_selector);
                DrawableCompat.setTint(DrawableCompat.wrap(drawable), getSelectedTabColor());
                label = R.string.stream_tab_stream_with_update;
                indicator.iconView.setImageDrawable(drawable);
                break;
            }

            case NAV_ICON_NORMAL:
                label = R.string.stream_tab_stream;
                indicator.iconView.setImageDrawable(createTabIconDrawable(R.drawable.ic_bottom_tab_stream_selector));
                break;

            default:
                return;
        }

        // A new state pops in with a 200ms overshoot scale from the icon centre, and only then
        // does the tab title change; the UNCHANGED path updates the icon but not the title.
        if (animate) {
            DimensionUtils.clearAnimation(indicator.iconView);
            ScaleAnimation anim = new ScaleAnimation(0.f, 1.f, 0.f, 1.f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(200);
            anim.setInterpolator(new OvershootInterpolator());
            indicator.iconView.startAnimation(anim);
            if (label > 0) {
                indicator.titleView.setText(label);
            }
        }
    }

    /**
     * With no delegate the primary page, if a RecentArticleFragment, receives the code and items.
     */
    @Override
    public void updateCategories(int code, List<FeedItem> allItems) {
        final MainTabController other = getCategoryDelegate();
        if (other != null) {
            other.updateCategories(code, allItems);
        } else {
            RefreshablePage fragment = null;
            if (pagerAdapter != null) {
                fragment = pagerAdapter.getPrimaryFragment();
            }
            if (fragment != null && fragment instanceof RecentArticleFragment) {
                ((RecentArticleFragment) fragment).getCurrentList(code, allItems);
            }
        }
    }

    /**
     * Sets the video container's top margin to the view's screen top minus the tab host's, e.g.
     * tab host at 72 and list at 200 give 128. The layout is only requested when the margin
     * changes.
     */
    void alignVideoWithView(View view) {
        if (view == null || mediaContainer == null || tabHost == null) return;

        final int[] location = new int[2];
        int viewPagerTop = 0, viewTop = 0;

        tabHost.getLocationOnScreen(location);
        viewPagerTop = location[1];
        view.getLocationOnScreen(location);
        viewTop = location[1];
        viewTop -= viewPagerTop;
        if (isStatusBarTranslucent() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && tabHost.getFitsSystemWindows()) {
            viewTop -= tabHost.getPaddingTop();
        }
        ViewGroup.LayoutParams layoutParams =  mediaContainer.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            if (marginLayoutParams.topMargin != viewTop) {
                marginLayoutParams.topMargin = viewTop;
                mediaContainer.setLayoutParams(marginLayoutParams);
            }
        }
    }

    /**
     * A larger first-visible index than last time for this page fades the button to 0.4, a smaller
     * one restores it, e.g. 4 then 6 fades. Equal values leave it alone.
     */
    @Override
    public void onListScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (refreshButton != null) {
            if (firstVisibleItem < lastFirstVisible[viewPager.getCurrentItem()]) {
                animateRefreshButton(false);
            } else if (firstVisibleItem > lastFirstVisible[viewPager.getCurrentItem()]) {
                animateRefreshButton(true);
            }
            lastFirstVisible[viewPager.getCurrentItem()] = firstVisibleItem;
        }
    }

    /**
     * Listeners are notified once, in delayInit.
     */
    @Override
    public void addFeedListener(FeedContext.DelayInitListener l) {
        feedListeners.add(l);
    }

    /**
     * Stores enterType for category event reporting; pages only when the item is in the list and
     * not already current.
     */
    public void selectCategory(CategoryItem item, int enterType) {
        this.enterType = enterType;
        if (pagerAdapter != null) {
            int index = categories.indexOf(item);
            if (index >= 0 && index != viewPager.getCurrentItem()) {
                viewPager.setCurrentItem(index, false);
            }
        }
    }

    /**
     * Results for a category other than the current one are discarded, so a late answer cannot
     * overwrite the newer text.
     */
    @Override
    public void onSearchTextChanged(SearchTextModel searchTextModel) {
        if (isViewValid() && searchTextView != null && searchTextModel != null && searchTextModel.isValid()
                && searchTextModel.category.equals(getCurrentCategoryName())) {
            searchTextView.setText(searchTextModel.text);
            searchText = searchTextModel.text;
        }
    }

    View.OnClickListener tabClickListener = new MainViewClickListener(this);

    /**
     * Accepts the clicked view, whose String tag names the tab, or the tag string itself; any
     * other object is ignored.
     */
    void onTabClicked(Object tag) {
        if (tag == null) {
            return;
        }

        String tabTag = null;
        if (tag instanceof View) {
            Object objTag = ((View) tag).getTag();
            if (objTag instanceof String) {
                tabTag = (String) objTag;
            }
        } else if (tag instanceof String) {
            tabTag = (String) tag;
        } else {
            return;
        }

        final String lastTabTag = tabHost.getCurrentTabTag();
        final int index = getAdjustedTabIndex();
        // A leftover refresh flag from an earlier tap is dropped before this tap is handled.
        if (pendingStreamRefresh) {
            pendingStreamRefresh = false;
        }

        if ("tab_stream".equals(tabTag)) {
            reportTabSwitch("click_bottom_home", lastTabTag, tabTag, index);
            // Tapping the already-selected stream tab refreshes the primary feed, marking the
            // refresh pending only when that feed is not already loading.
            if (tabTag.equals(lastTabTag)) {
                reportEvent("navbar", isTabHasBadge(index) ? "click_home_tip" : "click_home");
                if (pagerAdapter != null) {
                    RefreshablePage feed = pagerAdapter.getPrimaryFragment();
                    if (feed != null && !feed.isLoading()) {
                        pendingStreamRefresh = true;
                    }
                }
                refreshStreamFeed(false);
            }else {
                tabHost.setCurrentTabByTag(tabTag);
            }
        }else if ("tab_mine".equals(tabTag)) {
            reportTabSwitch("click_bottom_mine", lastTabTag, tabTag, index);
            if (!tabTag.equals(lastTabTag)) {
                tabHost.setCurrentTabByTag(tabTag);
            }
        }else if ("tab_video".equals(tabTag)) {
            // Tapping the already-selected video tab asks its fragment to refresh its category.
            if (tabTag.equals(lastTabTag)) {
                Fragment tabFragment = tabHost.getFragment(index);
                if (tabFragment instanceof ITabVideoFragment) {
                    ((ITabVideoFragment) tabFragment).onCategoryRefresh();
                    reportEvent("navbar", "click_video");
                }
                reportTabSwitch("click_bottom_" + "video", lastTabTag, tabTag, index);
            }else {
                reportTabSwitch("click_bottom_" + "video", lastTabTag, tabTag, index);
                tabHost.setCurrentTabByTag(tabTag);
            }
        }
    }

    View.OnClickListener searchClickListener = new SearchTabClickListener(this);

    /**
     * Runs in the old layout, or on the stream tab in the new layout; offline the badge is cleared
     * instead of showing the count.
     */
    @Override
    public void updateStreamTabTip(String count) {
        if (!isNewLayout() || isStreamTab()) {
            if (NetworkInfoUtils.isNetworkAvailable(this)) {
                updateTabBadge(0, count);
            } else {
                updateTabBadge(0, "");
            }
        }
    }

    /**
     * enterType 2 logs "click", 1 logs "flip", and any other value, such as 3 from
     * refreshCategoryList, omits enter_type. The staging flag is added when the A/B setting asks
     * for it.
     */
    void reportCategoryEvent(String tag, int enterType, CategoryItem category, JSONObject extraJson) {
        if (tag == null || category == null) {
            return;
        }

        JsonBuilder b = new JsonBuilder();
        if (enterType == 2) {
            b.put("enter_type", "click");
        } else if (enterType == 1) {
            b.put("enter_type", "flip");
        }
        b.put("category_name", category.categoryName)
                .put("category_id", category.categoryId)
                .put("concern_id", category.concernId)
                .put("refer", 1);
        if (AppContext.getInstance().getAbSettings().isApplogStaging()) {
            b.put(STAGING_FLAG_KEY, 1);
        }
        b.putAll(extraJson);
        EventTracker.onEvent(tag, b.build());
    }

    void reportEvent(String tag, String label) {
        EventLogger.onEvent(this, tag, label);
    }

    /**
     * An index outside the list, e.g. 5 with 5 categories, or a null item logs the plain event
     * without category fields.
     */
    void reportCategoryEventAt(String tag, String label, int index) {
        if (index < 0 || index > categories.size() - 1) {
            EventLogger.onEvent(this, tag, label);
            return;
        }

        CategoryItem item = categories.get(index);
        if (item == null) {
            EventLogger.onEvent(this, tag, label);
        }else {
            JSONObject refer = new JSONObject();
            try {
                refer.put("category_id", item.categoryId);
                refer.put("concern_id", item.concernId);
                refer.put("refer", 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            EventLogger.onEvent(this, tag, label, 0, 0, refer);
        }
    }

    /**
     * Ignores empty and subscription categories. Without pull-to-refresh mode every registered
     * RecentArticleFragment handles the tip; with it only the current page does, and only if its
     * city category matches.
     */
    @Override
    public void onCategoryTipUpdate(String category, String tip, String count) {
        if (StringUtils.isEmpty(category)){
            return;
        }

        if ("subscription".equals(category)) {
            return;
        }

        boolean isPull = canPullToRefresh();
        if (isCategoryTipEnabled() && categoryManager != null &&
                categoryManager.homeCategory.categoryName.equals(category)) {
            updateCategoryTipVisible(tip);
        }

        if (!isPull) {
            for (RefreshablePage feed : feedFragments) {
                if (feed instanceof RecentArticleFragment) {
                    ((RecentArticleFragment) feed).handleCategoryTip(category, tip);
                }
            }
        }else {
            Fragment fragment = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
            if (fragment instanceof RecentArticleFragment) {
                if (category.equals(((RecentArticleFragment) fragment).getCategoryCity())) {
                    updateTabBadge(0, count);
                    int n = 0;
                    try {
                        // "3" marks the page as having tips; "" or any unparsable count falls back
                        // to 0 and clears them.
                        n = Integer.valueOf(count);
                    }catch (Exception e) {
                        e.printStackTrace();
                        n = 0;
                    }
                    if (n > 0) {
                        ((RecentArticleFragment) fragment).setHasTips(true);
                    }else {
                        ((RecentArticleFragment) fragment).setHasTips(false);
                    }
                }
            }
        }
    }

    /**
     * While inactive or before the feed has shown, the refresh is deferred through
     * pendingTabRefresh and applied in onResume.
     */
    @Override
    public void onCategoryListRefreshed(boolean network) {
        if (!isViewValid()) {
            return;
        }

        if (!isActive() || !contentReady) {
            pendingTabRefresh = true;
        } else {
            refreshCategoryList();
        }

        refreshNewCategoryTip();
    }

    /**
     * Account callback: switches the mine indicator icon and title between logged-in and
     * logged-out resources. Expects tabIndicators[2] filled by setupTabHost.
     */
    @Override
    public void onResult(boolean status, int code) {
        MainTabIndicator profileIndicator = tabIndicators[2];
        if (accountManager.isLogin()) {
            profileIndicator.iconView.setImageDrawable(createTabIconDrawable(R.drawable.ic_bottom_tab_mine_selector));
            profileIndicator.titleView.setText(R.string.stream_tab_mine);
        } else {
            profileIndicator.iconView.setImageDrawable(createTabIconDrawable(R.drawable.ic_bottom_tab_mine_logged_out_selector));
            profileIndicator.titleView.setText(R.string.stream_tab_mine_logged_out);
        }
    }

    @Override
    public boolean isPrimaryPage(RefreshablePage feed) {
        MainTabController delegate = getCategoryDelegate();
        return delegate != null
                ? delegate.isPrimaryPage(feed)
                : (pagerAdapter != null && pagerAdapter.isCurrentPage(feed));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Order matters: the stay of the previous category is reported and the home-category
     * comparison reads currentCategoryName before it is overwritten.
     */
    void onPageChanged(int position) {
        Logger.v(TAG, "onPageChanged " + position);
        reportCategoryStay();
        CategoryItem item = categories.get(position);
        // Entering a category of type 5 clears the stream tab badge; null text hides both badges.
        if (item.categoryType == 5) {
            updateTabBadge(0, (String) null);
        }
        if (isFeedVisible()) {
            if (isCategoryTipEnabled() && categoryManager.homeCategory.categoryName.equals(item.categoryName)
                    && !currentCategoryName.equals(item.categoryName)
                    && getCurrentFragment() instanceof RecentArticleFragment) {
                ((RecentArticleFragment) getCurrentFragment()).onEnterFromOtherCategory();
            }
            currentCategoryName = item.categoryName;
            categoryStartTime = System.currentTimeMillis();
        } else {
            currentCategoryName = null;
            categoryStartTime = 0;
        }
        categoryTabStrip.refreshTab(position);
    }

    @Override
    public void removeFeedListener(FeedContext.DelayInitListener l) {
        feedListeners.remove(l);
    }

    /**
     * Updates from non-primary pages are ignored; the page's pull-to-refresh state is passed as
     * the animate flag.
     */
    @Override
    public void onPageStateChanged(RefreshablePage feed) {
        if (feed == null) {
            return;
        }

        MainTabController delegate = getCategoryDelegate();
        if (delegate != null) {
            delegate.onPageStateChanged(feed);
            return;
        }

        if (!isViewValid() || !isPrimaryPage(feed)) {
            return;
        }

        handleFeedLoading(feed, feed.isLoading(),
                feed.isLoadingLocal(), feed.isPullingToRefresh());
    }

    /**
     * Hiding shifts the tab bar and content up by the category container height; showing resets
     * translation and alpha.
     */
    void setTabBarHidden(boolean hidden) {
        int barHeight = getResources().getDimensionPixelSize(R.dimen.category_container_height);
        if (!hidden) {
            if (topBarStub != null) {
                topBarStub.setVisibility(View.VISIBLE);
            }
            tabBar.setVisibility(View.VISIBLE);
            tabBar.setTranslationY(0);
            headerView.setAlpha(1f);
            topBar.setAlpha(1f);
            contentView.setTranslationY(0);
        } else {
            if (topBarStub != null) {
                topBarStub.setVisibility(View.GONE);
            }
            tabBar.clearAnimation();
            tabBar.setTranslationY(-barHeight);
            contentView.setTranslationY(-barHeight);
            tabBar.setVisibility(View.GONE);
        }
    }

    /**
     * With the category tip disabled every name counts; otherwise only "__all__" does.
     */
    @Override
    public boolean hasCategory(String categoryName) {
        if (!isCategoryTipEnabled()) {
            return true;
        }

        if ("__all__".equals(categoryName)) {
            return true;
        }

        return false;
    }

    /**
     * Refreshes the current page with reason 4 and, when onBackRefresh recorded a category,
     * reports the refresh for it.
     */
    @Override
    public void refreshCurrentFeed() {
        RefreshablePage feed = (RefreshablePage) pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
        if (feed != null) {
            feed.handleRefreshClick(4);

            if (pendingRefreshCategory != null) {
                reportCategoryRefresh(pendingRefreshCategory);
            }
        }
    }

    @Override
    public void selectTab(int index) { }

    @Override
    public void addPage(RefreshablePage feed) {
        if (feed != null) {
            feedFragments.add(feed);
        }
    }

    public void setVideoTopMarginEnabled(boolean enabled) {
        int topMargin = getResources().getDimensionPixelSize(R.dimen.video_top_margin);
        if (enabled) {
            setMediaTopMargin(topMargin);
        } else {
            setMediaTopMargin(0);
        }
    }

    /**
     * Each listener added here has a removal in onDestroy, except the pre-draw listener on the
     * decor view.
     */
    protected void initAppServices() {
        app = AppContext.getInstance();
        accountManager = AccountManager2.getInstance();
        accountManager.addListener((ResultCallback) this);
        app.registerFeedContext((FeedContext) this);
        app.preloadData();
        UpdateNotifier.register(this, "digg");
        UpdateNotifier.register(this, "comment");
        UpdateNotifier.start(this);

        httpHelper = new TaskInfo();
        app.initContext(this);

        LocationUploadHelper.getInstance(this).addListener(app);
        EventDispatcher.register(NightMode.CHANGED_EVENT, themeListener);
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new IdlePreDrawListener(this));
    }

    /**
     * Both this and onTimeout call delayInit; its delayedInitDone guard turns the second call into
     * a no-op.
     */
    @Override
    public void onFirstShow(boolean foreground) {
        delayInit();
    }

    /**
     * The header slides only with a theme, outside fullscreen, in the old UI and on the stream
     * tab. The event is passed to super in every case, so this never consumes touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!ThemeUtils.isThemeEnabled()) {
            return super.dispatchTouchEvent(ev);
        } else if (isFullscreen) { // no intercept touch listener in full screen
            return super.dispatchTouchEvent(ev);
        } else if (isNewUiEnabled()) {
            return super.dispatchTouchEvent(ev);
        } else if (!"tab_stream".equals(getLastTabTag())) {
            return super.dispatchTouchEvent(ev);
        }

        float y = ev.getY();
        float ty = tabBar.getTranslationY();
        final int barHeight = tabBar.getHeight();
        if (barHeight <= 0) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = y;
                lastTouchY = touchStartY;
                break;
            case MotionEvent.ACTION_UP:
                ObjectAnimator obj = null;
                boolean animate = false;
                // barHeight / 2 is integer division; with 100px, a translation in (-100, -50]
                // animates the header out and (-50, 0) animates it back.
                if (ty > -barHeight && ty <= -(barHeight / 2)) {
                    obj = ObjectAnimator.ofFloat(headerView, "alpha", 1 + ty / barHeight, 0f);
                    animate = true;
                } else if (ty < 0 && ty > -(barHeight / 2)) {
                   obj = ObjectAnimator.ofFloat(headerView, "alpha", 1 + ty / barHeight, 1f);
                    animate = true;
                }
                if (animate) {
                    obj.setDuration(200);
                    obj.start();
                    obj.addUpdateListener(new TranslationAnimatorListener(this, barHeight));
                    obj.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.linear));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - lastTouchY;
                // Movement is applied only after 50px of travel from ACTION_DOWN, clamped to
                // [-barHeight, 0]; e.g. barHeight 100, translation -30 and dy -40 give -70 and
                // alpha 0.3.
                if (Math.abs(y - touchStartY) >= MINI_THRESHOLD) {
                    ty = Math.round(dy + ty);
                    if (ty >= 0) {
                        ty = 0;
                    } else if (ty <= -barHeight) {
                        ty = -barHeight;
                    }
                    float currentY = tabBar.getTranslationY();
                    if (currentY != ty) {
                        if (isNewLayout() && mediaContainer != null) {
                            mediaContainer.setTranslationY(ty);
                        }
                    }
                    tabBar.setTranslationY(ty);
                    headerView.setAlpha(1 - Math.abs(ty) * 1f / barHeight);
                    topBar.setAlpha(1 - Math.abs(ty) * 1f / barHeight);
                    contentView.setTranslationY(ty);
                }
                lastTouchY = y;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Registers on the message bus and starts the upload only while active with valid views.
     */
    void registerContactUpload() {
        if (isActive() && isViewValid()) {
            EventBus.register(this);
            app.uploadContacts(app.getAppSettings().getUploadContactControl());
        }
    }

    /**
     * Refresh reason 1 when restoring, 0 otherwise.
     */
    void refreshStreamFeed(boolean restore) {
        RefreshablePage fragment = null;

        if (pagerAdapter != null) {
            fragment = pagerAdapter.getPrimaryFragment();
        }

        if (fragment != null) {
            fragment.handleRefreshClick(restore ? 1 : 0);
        }
    }

    @Override
    public void onPageReset() { }

    /**
     * true fades the button to 0.4, false restores full alpha, each over 200ms; the state check
     * stops repeated scroll callbacks from restarting the same fade.
     */
    void animateRefreshButton(boolean ease) {
        if (refreshButton == null) {
            return;
        }

        if (ease) {
            if (refreshButtonState != 1) {
                refreshButtonState = 1;
                if (fadeAnimator != null) {
                    fadeAnimator.cancel();
                }
                fadeAnimator = refreshButton.animate().alpha(0.4f).setDuration(200);
                fadeAnimator.start();
            }
        } else {
            if (refreshButtonState != 0) {
                refreshButtonState = 0;
                if (fadeAnimator != null) {
                    fadeAnimator.cancel();
                }
                fadeAnimator = refreshButton.animate().alpha(1.0f).setDuration(200);
                fadeAnimator.start();
            }
        }
    }

    /**
     * Returns true in every case. With back-refresh limited to "__all__", that page refreshes in
     * place; any other category flags page 0 for a back refresh, jumps there and records the
     * category for refreshCurrentFeed.
     */
    @Override
    public boolean onBackRefresh() {
        RefreshablePage fragment = (RefreshablePage) pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
        if (fragment != null) {
            if (AppContext.getInstance().getAbSettings().isBackRefreshInCategoryAll()) {
                String categoryName = fragment.getCategory();
                if (categoryName.equals("__all__")) {
                    fragment.handleRefreshClick(4);
                    reportCategoryRefresh("__all__");
                } else if (viewPager != null) {
                    if (pagerAdapter != null) {
                        RefreshablePage fragment0 = (RefreshablePage) pagerAdapter.getFragmentAt(0);
                        if (fragment0 != null) {
                            fragment0.setBackRefreshSwitch(true);
                            viewPager.setCurrentItem(0, false);
                        } else {
                            viewPager.setCurrentItem(0, false);
                            ((RefreshablePage) pagerAdapter.getFragmentAt(0)).setBackRefreshSwitch(true);
                        }
                        pendingRefreshCategory = categoryName;
                    }
                }
            } else {
                fragment.handleRefreshClick(4);
            }
        }
        return true;
    }

    @Override
    protected ImmersedStatusBarUtils.ImmersionBuilder getImmersedStatusBarConfig() {
        int navigationColor = getStatusBarColor();
        ImmersedStatusBarUtils.ImmersionBuilder builder = new ImmersedStatusBarUtils.ImmersionBuilder();
        builder.setContentPadding(false).setTintEnabled(true).setColor(navigationColor);
        return builder;
    }

    @Override
    public IVideoController getVideoController() {
        return videoController;
    }

    /**
     * 0 when the current page has no fragment.
     */
    @Override
    public int getFirstVisiblePosition() {
        RefreshablePage fragment = (RefreshablePage) pagerAdapter.getFragmentAt(viewPager.getCurrentItem());

        return fragment != null ? fragment.getFirstVisiblePosition() : 0;
    }

    @Override
    public void handleMsg(Message msg) {
        // Messages arriving after the views are gone are dropped.
        if (!isViewValid()) {
            return;
        }
        Logger.d(TAG, "handleMsg: " + msg.what);
        switch (msg.what) {
            case MSG_DIALOG_DELAYED_DISMISS:
                dismissDialog();
                break;
            case MSG_PULL_REFRESH: {
                int position = viewPager.getCurrentItem();
                Fragment fragment = pagerAdapter.getFragmentAt(position);
                if (fragment instanceof RecentArticleFragment) {
                    ((RecentArticleFragment) fragment).onPullRefresh();
                }
                break;
            }
            case MSG_REFRESH_SUBSCRIBE:
                // While inactive the loop stops because the message is not re-posted;
                // onFeedShownOnResumed starts it again.
                if (isActive()) {
                    SubscribeManager subManager = SubscribeManager.getInstance();
                    subManager.refresh();
                    mainHandler.sendEmptyMessageDelayed(MSG_REFRESH_SUBSCRIBE, subManager.getRefreshInterval());
                }
                break;
            case MSG_FEED_FIRST_SHOWN:
                onFeedFirstShown();
                break;
            case MSG_CHECK_CATEGORY_DRAWN:
                checkCategoryDrawn();
                break;
            case MSG_REFRESH_CATEGORY_TIP:
                showCategoryTip();
                break;
            default:
                break;
        }
    }

    public String getLastTabTag() {
        return lastTabTag;
    }

    @Override
    public void initVideoView() {
        if (VideoControllerProxy.getInstance().getController() == null ||
                VideoControllerProxy.getInstance().getController().getContext() != this) {
            setupVideoContainer();
        }
    }

    /**
     * The stream tab is index 0, the first tab added in setupTabHost.
     */
    @Override
    public boolean isStreamTab() {
        return tabHost.getCurrentTab() == 0;
    }

    /**
     * Needs rootView from setupTabHost and categoryManager set by onCreate. Ends with
     * setupCategoryBar, which needs tabBar, contentView and viewPager from here.
     */
    protected void initMainLayout() {
        View rootView = this.rootView;
        tabBar = rootView.findViewById(R.id.tab_bar);
        contentView = rootView.findViewById(R.id.home_content_container);
        preloadHelper = new WebArticlePreloadHelper(this, networkMonitor);
        registerLifeCycleMonitor(preloadHelper);

        viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        refreshMarginPx = (int) DimensionUtils.dipToPx(this, 10.0f);
        setupRefreshButton();
        prepareLayoutStub();

        updateMessageBadge(false, 0);
        pagerAdapter = new CategoryPagerAdapter(FragmentManagerUtils.wrap(getSupportFragmentManager()),
                categories, viewPager, new CategorySelectionCallback(this), false);

        viewPager.setAdapter(pagerAdapter);
        CategoryManager manager = this.categoryManager;
        manager.addListener((CategoryManager.FeedItemCallback) this);
        manager.refresh();
        // Before the feed has shown, this only sets pendingTabRefresh, so the list is filled later
        // in onResume.
        onCategoryListRefreshed(false);
        int targetItem = 0;
        final Intent intent = getIntent();
        if (intent != null) {
            String category = intent.getStringExtra("category");
            CategoryItem item = manager.getCategory(category);
            if (item != null) {
                int index = categories.indexOf(item);
                if (index >= 0) {
                    targetItem = index;
                }
            }
        }
        // A start page from the "category" extra sets skipResumeRefresh so the resume-time reset
        // to page 0 does not override it.
        if (targetItem > 0) {
            viewPager.setCurrentItem(targetItem);
            skipResumeRefresh = true;
        }
        setupCategoryBar();
    }

    @Override
    public boolean isFeedVisible() {
        return true;
    }

    @Override
    public void showCategoryTip(String tip) {
        if (isCategoryTipEnabled()) {
            updateCategoryTipVisible(tip);
        }
    }

    /** The floating refresh button follows scroll positions (onListScroll), not scroll states. */
    @Override
    public void onListScrollStateChanged(int scrollState) {
    }

    /** A page shows its sub-channel bar right under the category strip: the strip drops its bottom line. */
    public void setSubChannelVisible(boolean visible) {
        // With the sub-channel bar visible the strip hides its bottom line.
        if (categoryTabStrip != null) {
            categoryTabStrip.setShowBottomLine(!visible);
        }
    }

    @Override
    public boolean isCategoryTabVisible() {
        return categoryContainer != null && categoryContainer.getVisibility() == View.VISIBLE;
    }

    /**
     * Logs a category visit of at least 5000ms in the old and/or new format as the A/B settings
     * choose; 7000ms is logged, 4000ms dropped. The start time is reset either way, so a second
     * call logs nothing.
     */
    void reportCategoryStay() {
        if (categoryStartTime > 0 && !StringUtils.isEmpty(currentCategoryName)) {
            long duration = System.currentTimeMillis() - categoryStartTime;
            if (duration >= 5 * 1000) {
                if (AppContext.getInstance().getAbSettings().isAppLogOld()) {
                    EventLogger.onEvent(this, "stay_category", currentCategoryName, duration, 0, buildCategoryParams());
                }
                if (AppContext.getInstance().getAbSettings().isAppLogNew()) {
                    JsonBuilder b = new JsonBuilder()
                        .put("stay_time", duration)
                        .put("enter_type", "click")
                        .put( "category_name", currentCategoryName)
                        .putAll(buildCategoryParams());
                    if (AppContext.getInstance().getAbSettings().isApplogStaging()) {
                        b.put(STAGING_FLAG_KEY, 1);
                    }
                    EventTracker.onEvent("stay_category", b.build());
                }

            }
        }

        categoryStartTime = 0;
    }

    /**
     * Mirrors the visibility rule of updateRefreshButton without touching the spin animation.
     */
    void refreshButtonVisibility() {

        boolean show = app.getAppSettings().isShowRefreshButton();
        if (refreshButton != null) {
            if (isNewLayout()) {
                refreshButton.setVisibility(View.GONE);
            } else {
                boolean visible = show;
                if (show && !floatRefreshEnabled) {
                    visible = false;
                }
                if (!visible) {
                    refreshIcon.clearAnimation();
                }
                refreshButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * 导航页面第一次展开的回调
     */
    protected void onFeedFirstShown() {
        // The contentReady guard lets this run once: launch stats are reported, the category draw
        // check is scheduled 5 seconds out, and waiting callbacks are released.
        if (!contentReady) {
            contentReady = true;
            reportLaunchStats();
            mainHandler.sendEmptyMessageDelayed(MSG_CHECK_CATEGORY_DRAWN, 5000);
            for (com.ss.android.article.base.feature.feed.FeedFragment.Callback callback : feedReadyCallbacks) {
                callback.onReady();
            }
        }
    }

    /** Waiting for the feed's first show; a callback may unregister itself inside onReady. */
    private final java.util.List<com.ss.android.article.base.feature.feed.FeedFragment.Callback> feedReadyCallbacks =
            new java.util.concurrent.CopyOnWriteArrayList<com.ss.android.article.base.feature.feed.FeedFragment.Callback>();

    /** Called at once when the feed has already shown, else on its first show. */
    @Override
    public void registerCallback(com.ss.android.article.base.feature.feed.FeedFragment.Callback callback) {
        // A callback already waiting is not added twice, so it gets onReady once.
        if (callback == null) {
            return;
        }
        if (contentReady) {
            callback.onReady();
        } else if (!feedReadyCallbacks.contains(callback)) {
            feedReadyCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(com.ss.android.article.base.feature.feed.FeedFragment.Callback callback) {
        feedReadyCallbacks.remove(callback);
    }

    @Override
    public void onTimeout() {
        delayInit();
    }

    /**
     * Returning from any started activity skips the next resume-time reset to page 0; request code
     * 110 is not forwarded to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        skipResumeRefresh = true;
        if (requestCode != 110) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Clears the first-refresh-tips flag once the primary feed has data, then re-applies the top
     * bar layout for the new settings.
     */
    @Subscriber
    public void onAppDataUpdate(MediaAppData.SettingsChangedEvent updater) {
        if (AppContext.getInstance().getAppSettings().isFirstRefreshTips()) {
            List<FeedItem> list = getFeedData();
            if (list != null && list.size() > 0) {
                AppContext.getInstance().getAppSettings().setFirstRefreshTips(false);
            }
        }
        updateTopBarLayout();
    }

    /**
     * The video controller handles back first; if it declines, the helper handles it, or the
     * activity finishes when the helper has not been created yet.
     */
    @Override
    public void onBackPressed() {
        IVideoController videoController = getVideoController();
        if (videoController == null || !videoController.backPress(this)) {
            if (activityHelper != null) {
                activityHelper.onBackPressed();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Marks the TOTAL launch stage and starts MAIN_INIT; reportLaunchStats reads them after
        // the feed first shows.
        LaunchMonitor.record(10000);
        LaunchMonitor.start(10005);
        PerfTracer.mark("MainActivity#onCreate");
        app = AppContext.getInstance();
        super.onCreate(savedInstanceState);
        PerfTracer.mark("MainActivity#superOnCreate");

        setupStatusBarSpacer((ViewGroup) getWindow().getDecorView());

        // The watcher calls back onFirstShow or onTimeout, which lead to delayInit.
        startupMonitor = new FeedFirstShowWatcher(this);
        startupMonitor.start();

        dayNightMode = app.isNightMode();
        EventBus.register(this);
        if (Logger.isDebug()) {
            Logger.d("ObserverManager", "register ArticleMainActivity");
        }

        networkMonitor = new NetworkStateMonitor(this);

        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_TAB_ENABLE_REFRESH)) {
            floatRefreshEnabled = savedInstanceState.getBoolean(KEY_TAB_ENABLE_REFRESH);
        } else {
            floatRefreshEnabled = true;
        }
        PerfTracer.mark("MainActivity#preInit");
        initAppServices();
        PerfTracer.mark("MainActivity#init");
        // handle intent.
        Intent intent = getIntent();
        if (intent != null) {
            boolean viewUpdate = intent.getBooleanExtra("view_update", false);
            viewCategoryRequested = intent.getBooleanExtra("view_category", false);
            viewUpdateRequested = viewUpdate;
            // A category-view request wins over a discover request; an intent asking for neither
            // is kept for openCategoryFromIntent in onResume.
            if (viewCategoryRequested) {
                viewUpdateRequested = false;
            }
            if (!viewUpdateRequested && !viewCategoryRequested) {
                pendingIntent = intent;
            }
            if (intent.getBooleanExtra("from_notification", false)) {
                fromNotification = true;
            }

            promptUploadContacts = intent.getBooleanExtra("prompt_upload_contacts", false);
            gdExtJson = intent.getStringExtra("gd_ext_json");
        }

        setContentView(R.layout.main_activity);
        PerfTracer.mark("MainActivity#setContentView");
        // Must follow setContentView and initAppServices, since it reads the tab host views and
        // accountManager.
        setupTabHost();

        final View decor = getWindow().getDecorView();
        decor.getViewTreeObserver().addOnPreDrawListener(new FeedPreDrawListener(this));

        // init category
        categoryManager = CategoryManager.getInstance((Context) this);
        initMainLayout();
        PerfTracer.mark("MainActivity#initMainLayout");
        EventDispatcher.register(BaseAppData.GET_REFRESH_BUTTON_SETTING_TYPE, accountListener);

        if (intent != null) {
            // A positive auth value starts the account manager's SSO intent, if it supplies one.
            int ssoAuth = intent.getIntExtra("sso_auth_ext_value", 0);
            if (ssoAuth > 0) {
                Intent authIntent = accountManager.getSsoAuthIntent(this, ssoAuth);
                if (authIntent != null) {
                    startActivity(authIntent);
                }
            }
        }
        if (promptUploadContacts) {
            ContactsHelper.showUploadDialog(this);
        }

        if (!AppBaseApplication.isTopicInitialized()) {
            reportEvent("topic", "init_topic_false");
        }
        registerConnectivityReceiver();
        reportEvent("lite_ui_version", "channel");
        PerfTracer.mark("MainActivity#onCreateEnd");
    }

    @Override
    protected void onDestroy() {

        // Stops the watcher first so no first-show callback reaches a destroyed activity.
        startupMonitor.stop();

        InputMethodLeakFixer.clearLeak(this);
        EventDispatcher.unregister(NightMode.CHANGED_EVENT, themeListener);
        EventDispatcher.unregister(BaseAppData.GET_REFRESH_BUTTON_SETTING_TYPE, accountListener);
        EventBus.unregister(this);
        super.onDestroy();

        EventBus.unregister(this);
        if (networkMonitor != null) {
            networkMonitor.detach();
        }

        if (connectivityReceiver != null) {
            this.unregisterReceiver(connectivityReceiver);
        }
        // Drops a pending delayed dialog dismissal; handleMsg also ignores messages once views are
        // invalid.
        mainHandler.removeMessages(MSG_DIALOG_DELAYED_DISMISS);
        if (httpHelper != null) {
            httpHelper.stop();
        }
        if (imageLoader != null) {
            imageLoader.onDestroy();
        }
        if (accountManager != null) {
            accountManager.removeListener((ResultCallback) this);
        }

        LocationUploadHelper.getInstance(this).removeListener(app);
        LocationUploadHelper.getInstance(this).stop();

        if (activityHelper != null) {
            activityHelper.onDestroy();
        }
        activityHelper = null;
        if (videoController != null) {
            videoController.onActivityDestroy();
        }

        VideoControllerProxy.getInstance().release();
        FeatureModuleProxy.getInstance().setEnabled(true);
        CategoryManager.getInstance((Context) this).removeListener(this);

        // The spin repeats forever, so it is cancelled and released here.
        if (this.refreshRotateAnimator != null) {
            refreshRotateAnimator.cancel();
            refreshRotateAnimator = null;
        }
    }

    @Override
    public void onLayoutChanged(int statusFlags) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Same flag rules as onCreate: a category-view request cancels a discover request, and a
        // plain intent becomes pendingIntent.
        if (intent != null) {
            viewUpdateRequested = intent.getBooleanExtra("view_update", false);
            viewCategoryRequested = intent.getBooleanExtra("view_category", false);
            if (viewCategoryRequested) {
                viewUpdateRequested = false;
            }
            if (!viewUpdateRequested && !viewCategoryRequested) {
                pendingIntent = intent;
            }
            if (intent.getBooleanExtra("from_notification", false)) {
                fromNotification = true;
            }

            gdExtJson = intent.getStringExtra("gd_ext_json");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The session is released only when it was opened, since onFeedShownOnResumed runs only
        // after the watcher resolves.
        if (startupMonitor.isResolved()) {
            releaseAppSession();
        }

        reportCategoryStay();
        reportStayTab(null);

        if (VideoControllerProxy.getInstance().getController() != null) {
            VideoControllerProxy.getInstance().getController().releaseWhenOnPause();
        }
    }

    /**
    * Activity lifecycle:
    * called before onResume
    * */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Consumes the view request flags here; with a request and no saved state, super receives
        // an empty Bundle instead of null.
        boolean needRemoveGuide = false;
        if (viewCategoryRequested) {
            needRemoveGuide = true;
            viewCategoryRequested = false;
            viewUpdateRequested = false;
        }
        if (viewUpdateRequested) {
            needRemoveGuide = true;
            viewUpdateRequested = false;
        }
        if (needRemoveGuide && savedInstanceState == null) {
            savedInstanceState = new Bundle();
        }

        super.onPostCreate(savedInstanceState);
        // Records the starting pager page and tab for the first onResume's launch logging and
        // seeds lastTabTag for onTabChanged.
        if (viewPager != null && viewPager.getCurrentItem() == 0) {
            enterLaunchPending = true;
        }
        if (tabHost.getCurrentTab() == 0) {
            streamTabActive = true;
        }
        lastTabTag = tabHost.getCurrentTabTag();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Re-applies the button visibility because the restored flag may differ from the one set
        // in onCreate.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_TAB_ENABLE_REFRESH)) {
            floatRefreshEnabled = savedInstanceState.getBoolean(KEY_TAB_ENABLE_REFRESH);
            refreshButtonVisibility();
        }
    }

    @Override
    protected void onResume() {
        app.onMainResume();
        app.refreshAppState();
        super.onResume();
        PerfTracer.mark("MainActivity#superOnResume");

        refreshButtonVisibility();
        PerfTracer.mark("MainActivity#checkAndSetFloatRefreshBtnVisible");

        networkMonitor.refresh();
        PerfTracer.mark("MainActivity#NetworkMonitor#onResume");
        refreshNewCategoryTip();
        PerfTracer.mark("MainActivity#refreshNewCategoryTip");
        final boolean newMode = app.isNightMode();
        // Re-themes when night mode changed while away.
        if (nightMode != newMode) {
            nightMode = newMode;
            onDayNightThemeChanged();
        }
        PerfTracer.mark("MainActivity#onDayNightThemeChanged");
        if (viewUpdateRequested) {
            openDiscover();
            viewUpdateRequested = false;
            viewCategoryRequested = false;
        }
        if (viewCategoryRequested) {
            markCategoryViewRequested();
            viewCategoryRequested = false;
        }
        if (pendingIntent != null) {
            openCategoryFromIntent(pendingIntent);
            pendingIntent = null;
        }
        if (imageLoader != null) {
            imageLoader.onResume();
        }

        long last = app.getLastLeaveTime();

        // Jumps to the first page after a long absence: the interval defaults to 24h when unset
        // and is raised to at least 2h, e.g. 30 minutes becomes 2h and a 3h absence resets.
        if (!skipResumeRefresh && last > 0) {
            long duration = System.currentTimeMillis() - last;

            long targetDuration = app.getAutoResetInterval();

            if (targetDuration <= 0) {
                targetDuration = 24 * 60 * 60 * 1000;
            }
            if (targetDuration < 2 * 60 * 60 * 1000) {
                targetDuration = 2 * 60 * 60 * 1000;
            }

            if (duration > targetDuration) {
                viewPager.setCurrentItem(0);
            }
        }

        // One-shot: any skip request covers only this resume.
        skipResumeRefresh = false;

        JSONObject extra = null;

        if (enterLaunchPending || streamTabActive) {
            // Unparsable extra JSON is ignored and the launch event is logged without it.
            if (!StringUtils.isEmpty(gdExtJson)) {
                try {
                    extra = new JSONObject(gdExtJson);
                } catch (Exception e) {
                    // ignore.
                }
            }
        }

        if (enterLaunchPending) {
            enterLaunchPending = false;
            if (viewPager != null && viewPager.getCurrentItem() == 0) {
                EventLogger.onEvent(this, "new_tab", APP_LOG_LABEL_ENTER_LAUNCH, 0, 0, extra);
            }
        }

        SplashAdActivity.showSplashIfNeeded(this, fromNotification);
        fromNotification = false;

        if (activityHelper != null) {
            activityHelper.onResume();
        }

        if (firstResume) {
            firstResume = false;
            onDayNightThemeChanged();
        }

        // Restarts category timing for the current page, or stops it when the position is outside
        // the list.
        int position = viewPager.getCurrentItem();
        if (isFeedVisible() && position >= 0 && position < categories.size()) {
            currentCategoryName = categories.get(position).categoryName;
            categoryStartTime = System.currentTimeMillis();
        } else {
            currentCategoryName = null;
            categoryStartTime = 0;
        }

        // Applies a category update deferred by onCategoryListRefreshed.
        if (pendingTabRefresh && contentReady) {
            refreshCategoryList();
        }

        if (startupMonitor.isResolved()) {
            onFeedShownOnResumed();
        }

        stayStartTime = System.currentTimeMillis();

        // The category tip loop starts here only after delayInit, which starts it itself the first
        // time.
        if (delayedInitDone) {
            showCategoryTip();
        }

        com.bytedance.ttstat.LaunchMonitor.onMainResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // floatRefreshEnabled survives recreation; onCreate and onRestoreInstanceState read it
        // back.
        if (outState != null) {
            outState.putBoolean(KEY_TAB_ENABLE_REFRESH, floatRefreshEnabled);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();

        AppStateHelper.onActivityStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (imageLoader != null) {
            imageLoader.onStop();
        }
    }

    /**
     * Before the pager adapter exists, during setupTabHost, only the tag is recorded. Afterwards
     * the order is: badge types, leaving tab bookkeeping, category timing, newly primary page,
     * previously primary page, stay log, then lastTabTag and status bar colour.
     */
    @Override
    public void onTabChanged(String s) {
        if (Logger.isDebug()) {
            Logger.d(TAG, "onTabChanged " + s + " " + lastTabTag);
        }
        if (isDestroyed() || pagerAdapter == null) {
            lastTabTag = s;
            return;
        }
        for (MainTabIndicator tabIndicator : tabIndicators) {
            if (tabHost.getCurrentTabTag().equals(tabIndicator.getTag())) {
                tabIndicator.tagView.setTagType(-1);
            }else {
                tabIndicator.tagView.setTagType(3);
            }
        }
        // Leaving the stream tab reports the category stay; leaving another tab resets the video
        // container's translation.
        if (lastTabTag != null && !lastTabTag.equals(s)) {
            if ("tab_stream".equals(lastTabTag)) {
                reportCategoryStay();
            }else {
                if (mediaContainer != null) {
                    mediaContainer.setTranslationY(0);
                }
            }
        }
        final int index = viewPager.getCurrentItem();
        // Entering the stream tab restarts category timing for the current page; any other case
        // stops it.
        if (lastTabTag != s && "tab_stream".equals(s) && index >=0 && index < categories.size()) {
            currentCategoryName = categories.get(index).categoryName;
            categoryStartTime = System.currentTimeMillis();
        } else {
            currentCategoryName = null;
            categoryStartTime = 0;
        }

        // Re-selecting the same tab clears lastTabTag, so no page is unset and reportStayTab uses
        // the current tab without restarting its timer.
        if (!StringUtils.isEmpty(lastTabTag) && lastTabTag.equals(s)) {
            lastTabTag = null;
        }

        // Leaving the stream tab hides its update dot and restores the plain icon.
        if (!"tab_stream".equals(s)) {
            setTabDotVisible(0, false);
            setStreamIconState(NAV_ICON_NORMAL);
        }
        if ("tab_stream".equals(s)) {
            if (isActive()) {
                final Fragment currentFragment = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
                if (currentFragment instanceof RefreshablePage) {
                    ((RefreshablePage) currentFragment).onSetAsPrimaryPage(1);
                }
            }
            reportEvent("navbar", "enter_home_click");
            alignVideoWithList();
        }else if ("tab_mine".equals(s)) {
            reportEvent("navbar", "enter_mine_click");
        }else if ("tab_video".equals(s)) {
            if (isActive()) {
                Fragment tabFragment = tabHost.getFragment(1);
                if (tabFragment instanceof TabVideoFragment) {
                    // Entering the video tab re-enables the floating button, clears the video
                    // badge and red spot, and realigns the video container.
                    floatRefreshEnabled = true;
                    refreshButtonVisibility();
                    ((TabVideoFragment)tabFragment).onSetAsPrimaryPage(1);
                    reportEvent("navbar", "enter_video_click");
                    app.setVideoTabVisited(true);
                    updateTabBadge(1, "");
                    if (app.hasVideoRedSpot()) {
                        EventLogger.onEvent(this, "video_redspot", "click");
                    }
                    app.clearVideoRedSpot();
                    alignVideoWithList();
                }
            }
        }

        // The page that was primary on the previous tab is told it no longer is.
        if ("tab_stream".equals(lastTabTag)) {
            final Fragment lastFragment = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
            if (lastFragment instanceof RefreshablePage) {
                ((RefreshablePage) lastFragment).onUnsetAsPrimaryPage(1);
            }
        }else if ("tab_video".equals(lastTabTag)) {
            if (isActive()) {
                Fragment tabFragment = tabHost.getFragment(1);
                if (tabFragment instanceof TabVideoFragment) {
                    ((TabVideoFragment)tabFragment).onUnsetAsPrimaryPage(1);
                }
            }
        }

        reportStayTab(lastTabTag);

        lastTabTag = s;

        updateStatusBarColor();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        this.windowFocused = hasFocus;
    }

    /**
     * Runs once, guarded by delayedInitDone. A RequestMobileTask is posted after the configured
     * seconds, e.g. 5 gives 5000ms, and contacts are uploaded when the server control version
     * exceeds the local one.
     */
    protected void delayInit() {
        if (delayedInitDone || isFinishing() || isDestroyed()) {
            return;
        }
        for (FeedContext.DelayInitListener listener : feedListeners) {
            listener.onDelayInit();
        }
        PerfTracer.mark("MainActivity#delayInitStart");
        int requestMobileDelay = app.getAppSettings().getRequestMobileDelay();
        if (requestMobileDelay > 0) {
            mainHandler.postDelayed(new RequestMobileTask(), requestMobileDelay * 1000L);
        }
        if (networkMonitor.isPrefetchAllowed()) {
            PrefetchManager.start();
        }
        startStartupTasks();
        activityHelper = new MainActivityHelper(this);
        activityHelper.start();
        SubscribeManager.init(this);
        AppContext.getInstance().startDelayedTasks();
        if (app.getAppSettings().getUploadContactControl() > app.getUploadContactVersion()) {
            rootView.post(new ContactUploadTask(this));
        }
        PerfTracer.mark("MainActivity#delayInitEnd");
        // When the activity is active the resume work runs now instead of waiting for the next
        // onResume.
        if (mStatusActive) {
            onFeedShownOnResumed();
        }
        // Set before showCategoryTip so later resumes also start the tip loop.
        delayedInitDone = true;
        showCategoryTip();
        PerfTracer.mark("MainActivity#afterFeedShowOnResumed");
    }

    /**
     * The next category is read from the old list and the current one from the new list at the
     * same index. Old [A,B,C] on B with B removed gives [A,C]: both are C, so C's page is
     * re-marked primary.
     */
    void refreshCategoryList() {
        if (!isViewValid() || categoryManager == null) {
            return;
        }

        List<CategoryItem> list = new ArrayList<>(categoryManager.categoryMap.values());
        int nextPosition = viewPager.getCurrentItem() + 1;
        CategoryItem nextCategory = (nextPosition < 0 || nextPosition >= categories.size()) ? null :
                categories.get(nextPosition);

        int currentPosition = viewPager.getCurrentItem();
        CategoryItem currentCategory = (currentPosition < 0 || currentPosition >= list.size()) ?
                null : list.get(currentPosition);

        // Cleared and refilled in place because the pager adapter holds this list.
        categories.clear();
        categories.addAll(list);


        categoryTabStrip.rebuildTabs();
        saveCategoryOrder(categories);
        pagerAdapter.notifyDataSetChanged();
        pendingTabRefresh = false;
        try {
            // Grows the per-page scroll array, keeping old values: 7 slots and 10 pages give 10
            // slots with the first 7 copied and the rest 0.
            if (lastFirstVisible.length < pagerAdapter.getCount()) {
                int[] temp = new int[pagerAdapter.getCount()];
                int n = lastFirstVisible.length;
                for (int i = 0; i < n; i++) {
                    int v = lastFirstVisible[i];
                    temp[i] = v;
                }
                lastFirstVisible = temp;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // A waiting category selection wins and is applied with enter type 3.
        if (pendingCategory != null) {
            selectCategory(pendingCategory, 3);
            pendingCategory = null;
        } else {
            if (nextCategory != null && currentCategory != null) {
                if(StringUtils.equal(nextCategory.categoryName, currentCategory.categoryName) && isActive()) {
                    final Fragment fragment = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
                    if (fragment instanceof RefreshablePage) {
                        ((RefreshablePage) fragment).onSetAsPrimaryPage(1);
                    }
                }
            }
        }
    }

    /**
     * Falls back to "__all__" when the position is out of range or the category has no name.
     */
    public String getCurrentCategoryName() {
        int position = viewPager.getCurrentItem();
        if (position >= 0 && position < categories.size()) {
            CategoryItem category = categories.get(position);
            if (category != null && !TextUtils.isEmpty(category.categoryName)){
               return category.categoryName;
            }
        }
        return "__all__";
    }

    public void onDayNightThemeChanged() {
    }

    /**
     * With night mode configured, negative ids are ignored, the first id is remembered, and the id
     * mapped by NightModeUtils reaches super only when it differs from the one applied last.
     */
    @Override
    public void setTheme(int resId) {
        if (!NightModeConfig.isEnabled()) {
            super.setTheme(resId);
        } else {
            if (resId < 0) {
                return;
            }

            if (requestedTheme == -1) {
                requestedTheme = resId;
            }

            int nightTheme = NightModeUtils.getThemeRes(resId);
            if (nightTheme != appliedTheme) {
                appliedTheme = nightTheme;
                super.setTheme(appliedTheme);
            }

        }
    }

    public void markCategoryViewRequested() {
        categoryChanged = true;
    }

    public void openDiscover() {
        EventLogger.onEvent(this, "explore", "enter_click");
        startActivity(new Intent(this, BaseDiscoverActivity.class));
    }

    @Override
    public WebArticlePreloadHelper getPreloadHelper() {
        return preloadHelper;
    }

    /**
     * Resolved once from AppContext and cached in feedMode; later calls reuse the cached value.
     */
    @Override
    public boolean canPullToRefresh() {
       if (feedMode == -1) {
           if (AppContext.getInstance().isPullRefreshFeed()) {
               feedMode = 1;
           }else {
               feedMode = 0;
           }
       }
       return feedMode != 0;
    }

    /**
     * Null unless the primary page is a RecentArticleFragment.
     */
    public List<FeedItem> getFeedData() {
        RefreshablePage feed = null;
        if (pagerAdapter != null) {
            feed = pagerAdapter.getPrimaryFragment();
        }
        if (feed instanceof RecentArticleFragment) {
            return ((RecentArticleFragment) feed).getData();
        }

        return null;
    }

    void dismissDialog() {
        if (!isViewValid()) {
            return;
        }

        // Removes any pending delayed dismissal so it cannot fire again; an exception from dismiss
        // is swallowed.
        mainHandler.removeMessages(MSG_DIALOG_DELAYED_DISMISS);
        Dialog dialog = null;
        if (dialogRef != null) {
            dialog = dialogRef.get();
        }
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public void startStartupTasks() {
        // Does nothing after the activity is destroyed.
        if (isDestroyed()) {
            return;
        }
        clearPendingState();
    }
}
