/*
 * Runs the main tabbed screen. onCreate connects a ViewPager to a SlidingTabLayout, stacks one
 * background layer per tab behind them in mRootView, and gives those layers to PageViewSwitcher.
 * Tabs can be chosen by a target_page name in the launch or a new intent, and UpdateNumberEvent
 * posts from the event bus drive the tab badges. One-time setup runs in initMain: AppContext
 * registration, queued ready listeners, MainController, contacts upload, IM sync and the managers.
 * A top video holder is inflated from a stub and kept aligned with the pager, and onDestroy undoes
 * the registrations.
 */
package com.ss.android.article.lite.zhenzhen;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ttstat.LaunchMonitor;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.avatar.ContactsHelper;
import com.ss.android.account.avatar.ResultCallback;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.feed.FeedContainer;
import com.ss.android.article.base.feature.main.MainController;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.base.feature.video.IVideoControllerContext;
import com.ss.android.article.base.feature.video.IVideoFullscreen;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.common.module.VideoControllerProxy;
import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.UpdateNumberEvent;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.impression.IndexCallback;
import com.ss.android.article.lite.zhenzhen.pullingCount.AlarmScheduler;
import com.ss.android.article.lite.zhenzhen.pullingCount.PollingService;
import com.ss.android.article.lite.zhenzhen.telltrue.TellTrueResourceHelper;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.ImLoginHelper;
import com.ss.android.article.lite.zhenzhen.util.UserInfoCallback;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.chat.IChatService;
import com.ss.android.common.app.AppLifecycle;
import com.ss.android.common.app.BasePagerAdapter;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.location.LocationUploadHelper;
import com.ss.android.common.util.NetworkStateMonitor;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.newmedia.AppStatsReporter;
import com.ss.android.newmedia.transition.InputMethodLeakFixer;
import com.ss.android.quanquan.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

public class ZhenzhenMainActivity extends BaseActivity implements WeakHandler.IHandler, ResultCallback, FeedContainer, IVideoControllerContext, IndexCallback, UserInfoCallback {
  /**
   * Picks "cold" or "hot" for the enter_launch event; onResume resets it after reporting. Being
   * static, it is shared by all instances of this activity.
   */
  private static boolean coldLaunch = false;
  @BindView(R.id.mv)
  NightModeAsyncImageView mAvatar;
  FrameLayout topVideoHolder;
  ViewStub videoStub;
  @BindView(R.id.k1)
  ViewGroup mRootView;
  @BindView(R.id.a6v)
  SlidingTabLayout mSlidingTabLayout;
  @BindView(R.id.a6w)
  ViewPager mVpPager;
  protected boolean enabled;
  BasePagerAdapter pagerAdapter;
  protected IVideoController videoController;
  protected IVideoFullscreen videoFullscreen;
  PageViewSwitcher pageSwitcher;
  @BindView(R.id.kw)
  FloatingActionMenu menuRed;
  @BindView(R.id.kx)
  FloatingActionButton fab1;
  @BindView(R.id.ky)
  FloatingActionButton fab2;
  @BindView(R.id.kz)
  FloatingActionButton fab3;
  boolean flag;
  ViewFlipper flipper;
  ViewGroup contentRoot;
  protected AppContext appContext;
  protected AccountManager2 accountManager;
  NetworkStateMonitor networkMonitor;
  /**
   * Holds one view per tab, index-aligned with tabIcons: slot 0 is the inflated ViewFlipper and
   * the other slots are full-size ImageViews.
   */
  private View[] layers;
  private MainController mainController;

  /**
   * Set at the start of initMain so its setup runs at most once per instance.
   */
  private boolean initialized;
  private boolean reportLaunch = false;

  /**
   * The length of this array fixes how many background layers onCreate builds; entries 1 to 4
   * become the layer images.
   */
  private final int[] tabIcons = {R.drawable.ea, R.drawable.hy, R.drawable.hy, R.drawable.hz, R.drawable.hz};
  WeakHandler weakHandler = new WeakHandler(this);
  /**
   * Added at most once by registerLayoutListener and removed in onDestroy only if it was added.
   */
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new MainLayoutListener(this);
  private boolean layoutListenerAdded = false;
  /**
   * Notified only inside initMain's one-time block, so a listener added after that never receives
   * onReady.
   */
  private List<FeedContainer.OnReadyListener> listeners = new LinkedList<>();


  /**
   * Callers pass -1 for a badge with no number and the event's num for a counted badge. count <= 0
   * takes the branch with a fixed 6dp size and any positive count takes the other. The -1dp and
   * -1.5dp offsets are converted to pixels for the screen density.
   */
  private void updateTabBadge(int position, int count) {
    mSlidingTabLayout.a(position, count);
    mSlidingTabLayout.b(position).setBackgroundColor(getResources().getColor(R.color.ez));
    if (count <= 0) {
      com.flyco.tablayout.b.a.b(mSlidingTabLayout.b(position), (int) DimensionUtils.dipToPx(this, 6.0F));
    } else {
      com.flyco.tablayout.b.a.b(mSlidingTabLayout.b(position), -2);
    }
    mSlidingTabLayout.a(position, -DimensionUtils.dipToPx(this, 1.0F), -DimensionUtils.dipToPx(this, 1.5F));
  }

  /**
   * Maps target_page to a pager index: game_root 0, chat_root 1, feed_root 2, discovery_root 3,
   * myfriend_root 4. A null intent, an empty name or an unknown name leaves the current tab as it
   * is.
   */
  private void handleIntent(Intent intent) {
    if (intent != null) {
      String target = intent.getStringExtra("target_page");
      int refresh = intent.getIntExtra("refresh", 0);
      int campaignId = intent.getIntExtra("campaign_id", 0);
      if (!TextUtils.isEmpty(target)) {
        if ("game_root".equals(target)) {
          if (isViewValid() && mVpPager != null) {
            mVpPager.setCurrentItem(0);
          }
        } else if ("feed_root".equals(target)) {
          if (isViewValid() && mVpPager != null) {
            mVpPager.setCurrentItem(2);
          }
        } else if ("discovery_root".equals(target)) {
          if (isViewValid() && mVpPager != null) {
            mVpPager.setCurrentItem(3);
          }
        } else if ("chat_root".equals(target)) {
          if (isViewValid() && mVpPager != null) {
            mVpPager.setCurrentItem(1);
          }
        } else if ("myfriend_root".equals(target)) {
          if (isViewValid() && mVpPager != null) {
            mVpPager.setCurrentItem(4);
          }
        }
      }
    }

  }

  private void setupFabMenu() {
    ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) menuRed.getLayoutParams();
    // Below API 19 the status bar height is added to the bottom margin; from API 19 the margin is
    // unchanged. The cast assumes menuRed's parent supplies MarginLayoutParams.
    lps.bottomMargin += (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? DimensionUtils.getStatusBarHeight(this) : 0);
    menuRed.setClosedOnTouchOutside(true);
    menuRed.e(false);
    // 设置主button的点击事件监听
    menuRed.setOnMenuButtonClickListener(new MenuToggleClickListener(this));
    // One listener instance serves all three publisher buttons.
    View.OnClickListener publisherClickListener = new PublisherClickListener(this);
    fab1.setOnClickListener(publisherClickListener);
    fab2.setOnClickListener(publisherClickListener);
    fab3.setOnClickListener(publisherClickListener);
  }

  private ImageView createFullSizeImageView() {
    ImageView imageView = new ImageView(this);
    imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return imageView;
  }

  /**
   * Called from onResult once the account is ready. The shown flag is stored before navigating, so
   * verification opens at most once, and only for a valid, unfinished activity whose current
   * account is not logged in.
   */
  private void promptPhoneVerify() {
    if (isViewValid() && !isFinishing() && !UserInfoManager.getInstance().hasShownPhoneVerify() &&
        !AccountManager2.getInstance().getCurrentAccount().mLogin) {
      UserInfoManager.getInstance().setPhoneVerifyShown();
      AppNavigator.getInstance().startPhoneVerify(this);
    }
  }

  /**
   * The stub is inflated only when both fields are null, which is the first call. Later calls find
   * top_video_holder again, realign it and reattach the shared controller. If the holder is
   * absent, nothing else is set up and videoController can stay null.
   */
  private void initVideoHolder() {
    if (topVideoHolder == null && videoStub == null) {
      videoStub = (ViewStub) findViewById(R.id.kv);
      if (videoStub != null) {
        videoStub.inflate();
      }
    }
    this.topVideoHolder = (FrameLayout) findViewById(com.ss.android.im.R.id.top_video_holder);
    if (this.topVideoHolder != null) {
      adjustVideoHolderWhenLaidOut();
      this.videoController = VideoControllerProxy.getInstance().getController();
      if (this.videoController != null) {
        this.videoController.initMediaView(this, this.topVideoHolder, true, null);
      }
      this.videoFullscreen = new MainFullscreenListener(this);
      if (this.videoController != null) {
        this.videoController.setFullScreenListener(this.videoFullscreen);
      }
    }
  }

  /**
   * Screen positions are not final until the pager has a size. When its width or height is still
   * 0, alignment is deferred to a global layout listener instead of running now.
   */
  private void adjustVideoHolderWhenLaidOut() {
    if (topVideoHolder != null) {
      final View tab = this.mVpPager;
      if (tab != null) {
        if (tab.getWidth() != 0 && tab.getHeight() != 0) {
          adjustVideoHolderTop(tab);
        } else {
          ViewTreeObserver observer = tab.getViewTreeObserver();
          observer.addOnGlobalLayoutListener(new VideoLayoutListener(this, tab));
        }
      }
    }
  }

  protected void hideMenu() {
    menuRed.e(false);
    Log.d("testkey", "hide menu");
  }

  public void selectTab(int tabIndex) {
    if (mVpPager != null) {
      mVpPager.setCurrentItem(tabIndex);
    }
  }

  /**
   * Sets the holder's topMargin to the tab's screen top minus the pager's screen top. When tab is
   * mVpPager, as adjustVideoHolderWhenLaidOut passes it, the difference is 0. If that pager fits
   * system windows on API 19+ with 24px of top padding, the margin becomes -24.
   */
  void adjustVideoHolderTop(final View tab) {
    if (tab == null) {
      return;
    }
    if (topVideoHolder == null || mVpPager == null) {
      return;
    }

    int oldTop;
    int newTop;

    int[] location = new int[2];
    mVpPager.getLocationOnScreen(location);
    oldTop = location[1];
    tab.getLocationOnScreen(location);
    newTop = location[1];

    int top = newTop - oldTop;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && mVpPager.getFitsSystemWindows()) {
      top -= mVpPager.getPaddingTop();
    }

    ViewGroup.LayoutParams lp = topVideoHolder.getLayoutParams();
    if (lp != null && lp instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
      // Layout params are applied again only when the value actually changes, which avoids an
      // extra layout request on repeated calls.
      if (mlp.topMargin != top) {
        mlp.topMargin = top;
        topVideoHolder.setLayoutParams(mlp);
      }
    }
  }

  @Override
  public void addOnReadyListener(FeedContainer.OnReadyListener listener) {
    listeners.add(listener);
  }

  @Override
  public void onUserInfoLoaded(UserInfo info) {
    // Skips the update once the views are no longer valid, because the callback can arrive after
    // the activity is torn down.
    if (isViewValid()) {
      mAvatar.setUrl(info.getAvatar_url());
    }
  }

  @Override
  public void onResult(boolean success, int status) {
    if (accountManager.isAccountReady()) {
      promptPhoneVerify();
    }
  }

  protected void showMenu() {
    // Opens the menu only on tabs 2 and 3, which handleIntent maps to feed_root and
    // discovery_root.
    if (mVpPager.getCurrentItem() == 3 || mVpPager.getCurrentItem() == 2) {
      menuRed.d(false);
      Log.d("testkey", "show menu");
    }
  }

  @Override
  public void onIndexSelected(int index) {
    mSlidingTabLayout.a(index);
  }

  @Override
  public void removeOnReadyListener(FeedContainer.OnReadyListener listener) {
    listeners.remove(listener);
  }

  /**
   * contentRoot is assigned only here, so onDestroy reads it only when layoutListenerAdded is
   * true.
   */
  protected void registerLayoutListener() {
    if (!layoutListenerAdded) {
      contentRoot = (ViewGroup) findViewById(R.id.k1);
      contentRoot.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
      layoutListenerAdded = true;
    }
  }

  /**
   * The flag is set before anything else, so a ready listener that calls initMain again skips the
   * block. Ready listeners run before MainController and the managers exist. networkMonitor must
   * already exist, so this can run only after onCreate.
   */
  protected void initMain() {
    if (!initialized && !isFinishing() && !isDestroyed()) {
      initialized = true;
      AppContext.getInstance().register(this);
      for (FeedContainer.OnReadyListener listener : listeners) {
        listener.onReady();
      }
      if (networkMonitor.isConnected()) {
        AppStatsReporter.report();
      }
      mainController = new MainController(this);
      mainController.start();
      ContactsHelper.uploadContactsIfChanged(this, true);
      ImLoginHelper.initPlugins();
      ImLoginHelper.syncImAndWs(this);
      initManagers();
    }
  }

  /**
   * accountManager is first assigned here, and registering this activity as its callback means
   * onResult arrives only after the field is set.
   */
  protected void initManagers() {
    appContext = AppContext.getInstance();
    accountManager = AccountManager2.getInstance();
    accountManager.addCallback(this);
    appContext.addFeedListener(this);
    appContext.initFeedData();
    appContext.attachContext(this);

    LocationUploadHelper.getInstance(this).addListener(appContext);
  }


  /**
   * The controller is stopped after the activity is marked finishing; onDestroy later releases it.
   */
  @Override
  public void finish() {
    super.finish();
    if (mainController != null) {
      mainController.stop();
    }
  }

  @Override
  protected int getLayout() {
    return R.layout.qd;
  }

  @Override
  protected int getStatusBarStyle() {
    return 0;
  }

  @Override
  public IVideoController getVideoController() {
    return videoController;
  }

  @OnClick(R.id.mv)
  void gotoMinePage(View v) {
    AppNavigator.getInstance().openUserProfile(this, AccountManager2.getInstance().getCurrentUserId(), "main_mine");
  }

  /**
   * Message what 1 calls menuRed.e(false) and what 2 calls menuRed.d(false), the same calls
   * hideMenu and showMenu make; other codes are ignored.
   */
  @Override
  public void handleMsg(Message msg) {
    switch (msg.what) {
      case 1:
        menuRed.e(false);
        break;
      case 2:
        menuRed.d(false);
        break;

      default:
        break;
    }
  }

  @Override
  public void initVideoView() {
    if (VideoControllerProxy.getInstance().getController() == null
        || VideoControllerProxy.getInstance().getController().getContext() != this) {
      initVideoHolder();
    }
  }

  @Override
  public boolean isStreamTab() {
    return true;
  }

  /**
   * Set by the first back press and cleared by MainActivityResetTask after 2000 ms.
   */
  boolean backPressed = false;

  @Override
  public void onBackPressed() {
    IVideoController videoController = getVideoController();
    // The video controller can consume the press first, for example to leave fullscreen. Otherwise
    // the first press shows a toast and a second press within 2 s exits. The timer is a daemon
    // thread, so it does not keep the process alive.
    if (videoController == null || !videoController.backPress(this)) {
      if (!backPressed) {
        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        new Timer(true).schedule(new MainActivityResetTask(this), 2000);  //重置退出标志
        backPressed = true;
      } else {
        super.onBackPressed();
        finish();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The bound fields such as mVpPager are used right after this call, so the base class must
    // have inflated and bound them by then.
    super.onCreate(savedInstanceState);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    KeyboardHeightAdjuster.attach(findViewById(android.R.id.content));
    EventBus.register(this);

    // Schedules PollingService to repeat, with 10 * 60 = 600 as the interval argument.
    AlarmScheduler.scheduleRepeating(this, 10 * 60, PollingService.class,
        "com.ss.android.article.lite.zhenzhen.PollingService");
    networkMonitor = new NetworkStateMonitor(this);
    UserInfoManager.getInstance().addCallback(this);
    pagerAdapter = new FriendsPagerAdapter(getSupportFragmentManager());
    mVpPager.setAdapter(pagerAdapter);
    mSlidingTabLayout.setViewPager(mVpPager);
    mVpPager.setPageMargin(40);

    layers = new View[tabIcons.length];
    // Each layer is added at child index 0, from the last layer down to the first, so the final
    // order is layers 0 to 4 at indices 0 to 4, all ahead of the existing children and drawn
    // behind them. For example, after i=4 and i=3, layer 3 is at index 0 and layer 4 at index 1.
    for (int i = layers.length - 1; i >= 0; --i) {
      if (i == 0) {
        flipper = (ViewFlipper) LayoutInflater.from(this).inflate(R.layout.kx, mRootView, false);
        layers[i] = flipper;
        flipper.getChildAt(1).setBackgroundResource(TellTrueResourceHelper.getBackgroundRes(1));
        flipper.getChildAt(0).setBackgroundResource(TellTrueResourceHelper.getBackgroundRes(0));
        mRootView.addView(flipper, 0);
      } else {
        ImageView layer = createFullSizeImageView();
        layer.setImageResource(tabIcons[i]);
        layers[i] = layer;
        mRootView.addView(layers[i], 0);
      }
    }
    mAvatar.setUrl(UserInfoManager.getInstance().getUserInfo().getAvatar_url());
    pageSwitcher = new PageViewSwitcher(this, layers);
    // With five tabs, keeping 3 pages on each side retains pages 0 to 3 from tab 0 and all pages
    // from tab 2.
    mVpPager.setOffscreenPageLimit(3);
    mVpPager.addOnPageChangeListener(new MainPageListener(this));

    ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) mSlidingTabLayout.getLayoutParams();
    // Unlike the FAB menu, the tab strip gains the status bar height from API 19 onward.
    lps.topMargin += (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? DimensionUtils.getStatusBarHeight(
        this) : 0);

    mSlidingTabLayout.setOnTabSelectListener(new MainTabSelectListener(this));
    getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new MainPreDrawListener(this));

    // The launch index is applied before handleIntent, so an intent's target_page overrides it.
    selectTab(AppContext.getInstance().getLaunchSettings().getLaunchIndex());
    initVideoHolder();
    setupFabMenu();
    registerLayoutListener();
    handleIntent(getIntent());
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.unregister(this);
    InputMethodLeakFixer.clearLeak(this);

    if (networkMonitor != null) {
      networkMonitor.detach();
    }
    if (accountManager != null) {
      accountManager.removeCallback(this);
    }
    LocationUploadHelper.getInstance(this).removeListener(appContext);
    LocationUploadHelper.getInstance(this).stop();
    if (mainController != null) {
      mainController.release();
    }
    mainController = null;
    if (videoController != null) {
      videoController.onActivityDestroy();
    }
    VideoControllerProxy.getInstance().releaseController();

    if (layoutListenerAdded) {
      // contentRoot is non-null here because it was set in the same call that set
      // layoutListenerAdded.
      contentRoot.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
    }
    videoController = null;
    videoFullscreen = null;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    handleIntent(intent);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Registration with AppContext happens only in initMain's one-time block.
    AppContext.getInstance().unregister(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Resyncs the tab strip and the background layers with the current page, since the page may
    // have changed while the activity was paused.
    mSlidingTabLayout.onPageSelected(mVpPager.getCurrentItem());
    pageSwitcher.selectPage(mVpPager.getCurrentItem());
    // The flag is stored before the dialog is shown, so the welcome dialog appears at most once
    // per install, even if this activity is recreated.
    if (!PrefsHelper.getInstance().getPrefs("has_upload_contacts")
        .getBoolean("KEY_HAS_SHOWN_WELCOME_DIALOG", false)) {
      PrefsHelper.getInstance().getPrefs("has_upload_contacts").edit()
          .putBoolean("KEY_HAS_SHOWN_WELCOME_DIALOG", true).apply();
      new WelcomeDialog(this).show();
    }
    networkMonitor.refresh();
    UserInfoManager.getInstance().refresh(false);
    // Reports only when reportLaunch is set; is_login is always 1, and both flags are cleared so
    // the event fires once.
    if (reportLaunch) {
      EventTracker.onEvent("enter_launch", new JsonBuilder()
          .put("launch_type", coldLaunch ? "cold" : "hot")
          .put("is_login", 1)
          .build());
      reportLaunch = false;
      coldLaunch = false;
    }
    LaunchMonitor.onMainResume(this);
  }

  @Override
  protected void onStart() {
    super.onStart();
    AppLifecycle.markStarted();
  }

  @Subscriber
  public void onUpdateNumberEvent(UpdateNumberEvent event) {
    if (event != null) {
      if (event.mCountNumberBean != null) {
        if (event.mCountNumberBean.yinxiang.badge == 0) {
          mSlidingTabLayout.a(0);
        } else if (event.mCountNumberBean.yinxiang.badge == 1) {
          updateTabBadge(0, -1);
        } else if (event.mCountNumberBean.yinxiang.badge == 2) {
          updateTabBadge(0, event.mCountNumberBean.yinxiang.num);
        }

        if (IMClient.getService(IChatService.class) != null) {
          if (IMClient.getService(IChatService.class).getAllConversationUnReadMsgCount() <= 0) {
            mSlidingTabLayout.a(1);
          } else {
            updateTabBadge(1, -1);
          }
        }

        if (event.mCountNumberBean.dongtai.badge == 0) {
          mSlidingTabLayout.a(2);
        } else if (event.mCountNumberBean.dongtai.badge == 1) {
          updateTabBadge(2, -1);
        } else if (event.mCountNumberBean.dongtai.badge == 2) {
          updateTabBadge(2, event.mCountNumberBean.dongtai.num);
        }

        if (event.mCountNumberBean.friend.badge == 0) {
          mSlidingTabLayout.a(4);
        } else if (event.mCountNumberBean.friend.badge == 1) {
          updateTabBadge(4, -1);
        } else if (event.mCountNumberBean.friend.badge == 2) {
          updateTabBadge(4, event.mCountNumberBean.friend.num);
        }
      }
    }
  }
}
