/*
 * Hosts a circle board page. The CircleBoard passed as the "data" extra fills a header and is
 * handed to any CircleFragment that attaches. The screen also adds a floating publish menu and an
 * inline video player. onCreate reads the board before super.onCreate, then binds the header and
 * sets up the menu, the video holder and a global layout listener on the root view. Menu show and
 * hide requests go through a WeakHandler as message 1 (show) or 2 (hide). The video controller
 * comes from the shared VideoControllerProxy, which initVideoView, onBackPressed and onPause
 * consult again.
 */
package com.ss.android.article.lite.zhenzhen.circle;

import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.base.feature.video.IVideoControllerContext;
import com.ss.android.article.base.feature.video.IVideoFullscreen;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.common.module.VideoControllerProxy;
import com.ss.android.article.lite.zhenzhen.KeyboardHeightAdjuster;
import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.data.CircleBoard;
import com.ss.android.quanquan.R;

public class CircleActivity extends BaseActivity
  implements WeakHandler.IHandler, IVideoControllerContext {
  @BindView(R.id.kx)
  FloatingActionButton fab1;
  @BindView(R.id.ky)
  FloatingActionButton fab2;
  @BindView(R.id.kz)
  FloatingActionButton fab3;
  /**
   * Set only by loadBoardFromIntent; bindHeader does nothing while it is null, and
   * onAttachFragment passes it on as is.
   */
  CircleBoard mCircleBoard;

  @BindView(R.id.kr)
  ImageView mImgBack;
  @BindView(R.id.ks)
  ImageView mImgShare;

  @BindView(R.id.kq)
  NightModeAsyncImageView mImgHeader;

  @BindView(R.id.k1)
  ViewGroup mRootView;

  @BindView(R.id.kt)
  TextView mTvTile;

  @BindView(R.id.ku)
  TextView mTvContent;
  FrameLayout mVideoHolder;
  ViewStub mViewStub;
  protected IVideoController mVideoController;
  protected IVideoFullscreen mVideoFullscreen;
  /**
   * While true, showMenu and hideMenu post nothing, so the menu button keeps its current
   * visibility.
   */
  protected boolean mIsPaused;
  @BindView(R.id.kw)
  FloatingActionMenu menuRed;
  /**
   * Delivers the show and hide messages back to handleMsg through the IHandler callback.
   */
  WeakHandler mHandler = new WeakHandler(this);

  /**
   * Stops addLayoutListener from registering the same listener twice, and tells onDestroy whether
   * there is anything to remove.
   */
  private boolean mLayoutListenerAdded = false;
  private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener = new KeyboardVisibilityListener(this);
  private CircleFragment mCircleFragment;

  /**
   * Fills the header views from the board; the share button is given a click listener but stays
   * hidden.
   */
  private void bindHeader() {
    if (this.mCircleBoard != null) {
      this.mImgHeader.setUrl(this.mCircleBoard.banner_url);
      this.mTvTile.setText(this.mCircleBoard.name);
      this.mTvContent.setText(this.mCircleBoard.desc);
      this.mImgBack.setOnClickListener(new BackClickListener(this));
      this.mImgShare.setVisibility(View.GONE);
      this.mImgShare.setOnClickListener(new ActivityEmptyClickListener(this));
    }
  }

  private void loadBoardFromIntent() {
    // getSerializable returns null when no "data" entry exists, which leaves the header unbound
    // and the fragment without a board.
    this.mCircleBoard = ((CircleBoard)getIntent().getExtras().getSerializable("data"));
  }

  private void initFabMenu() {
    ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams)this.menuRed.getLayoutParams();
    // The status bar height is added to the existing bottom margin only before KitKat, e.g. 16 px
    // + 24 px = 40 px; from KitKat on, 0 is added and the margin is unchanged.
    int i = localMarginLayoutParams.bottomMargin;
    int j;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
      j = 0;
    else
      j = DimensionUtils.getStatusBarHeight(this);
    localMarginLayoutParams.bottomMargin = (i + j);
    this.menuRed.setClosedOnTouchOutside(true);
    // The menu button starts hidden without animation; it appears only when handleMsg receives
    // message 1.
    this.menuRed.hideMenuButton(false);
    this.menuRed.setOnMenuButtonClickListener(new PublishClickListener(this));
    // One listener instance serves all three action buttons.
    FeedClickListener localFeedClickListener = new FeedClickListener(this);
    this.fab1.setOnClickListener(localFeedClickListener);
    this.fab2.setOnClickListener(localFeedClickListener);
    this.fab3.setOnClickListener(localFeedClickListener);
  }

  private void setupVideoView() {
    // The stub is inflated at most once: after the first call one of the two fields is non-null,
    // so later calls skip straight to the lookup.
    if ((this.mVideoHolder == null) && (this.mViewStub == null)) {
      this.mViewStub = ((ViewStub)findViewById(R.id.kv));
      if (this.mViewStub != null)
        this.mViewStub.inflate();
    }
    // The holder is looked up on every call; when it is absent, no controller or fullscreen
    // listener is set up.
    this.mVideoHolder = ((FrameLayout)findViewById(com.ss.android.im.R.id.top_video_holder));
    if (this.mVideoHolder != null) {
      setupVideoLayout();
      this.mVideoController = VideoControllerProxy.getInstance().getController();
      // The controller attaches its media view to the holder in this activity.
      if (this.mVideoController != null)
        this.mVideoController.initMediaView(this, this.mVideoHolder, true, null);
      this.mVideoFullscreen = new FullscreenListener(this);
      if (this.mVideoController != null)
        this.mVideoController.setFullScreenListener(this.mVideoFullscreen);
    }
  }

  // No anchor view is set, so this never lays anything out.
  private void setupVideoLayout() {
    View localView = null;
    if (this.mVideoHolder != null) {
      if (localView == null)
        return;
      if ((localView.getWidth() != 0) && (localView.getHeight() != 0)) {
        onVideoHolderLaidOut(localView);
      } else {
        localView.getViewTreeObserver().addOnGlobalLayoutListener(new VideoLayoutListener(this, localView));
      }
    }
  }

  /**
   * Sends message 1 (show menu button) unless the activity is marked paused.
   */
  final void showMenu() {
    if (!this.mIsPaused)
      this.mHandler.sendEmptyMessage(1);
  }

  /**
   * Sends message 2 (hide menu button) unless the activity is marked paused.
   */
  final void hideMenu() {
    if (!this.mIsPaused)
      this.mHandler.sendEmptyMessage(2);
  }

  protected void addLayoutListener() {
    if (!this.mLayoutListenerAdded) {
      this.mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this.mLayoutListener);
      this.mLayoutListenerAdded = true;
    }
  }

  void onVideoHolderLaidOut(View paramView) {
  }

  public void pauseOrReleaseVideo(boolean paramBoolean) {
    IVideoController localIVideoController = getVideoController();
    // Acts only on a non-fullscreen controller whose category is "feed"; true pauses playback,
    // false releases the media entirely.
    if ((localIVideoController != null) && (!localIVideoController.isFullScreen()) && (!StringUtils.isEmpty(localIVideoController.getCategory())) && (localIVideoController.getCategory().equals("feed")))
      if (paramBoolean)
        localIVideoController.pauseVideo();
      else
        localIVideoController.releaseMedia();
  }

  @Override
  protected int getLayout() {
    return R.layout.ac;
  }

  @Override
  public IVideoController getVideoController() {
    return this.mVideoController;
  }

  @Override
  public void handleMsg(Message paramMessage) {
    // Message 2 hides and message 1 shows the menu button, both without animation; a null menu or
    // any other code is ignored.
    switch (paramMessage.what) {
    default:
      break;
    case 2:
      if (this.menuRed != null)
        this.menuRed.hideMenuButton(false);
      break;
    case 1:
      if (this.menuRed != null)
        this.menuRed.showMenuButton(false);
      break;
    }
  }

  @Override
  public void initVideoView() {
    // Re-runs setupVideoView only when the shared controller is missing or was initialised for
    // another context.
    if ((VideoControllerProxy.getInstance().getController() == null) || (VideoControllerProxy.getInstance().getController().getContext() != this))
      setupVideoView();
  }

  @Override
  public boolean isStreamTab() {
    return true;
  }

  @Override
  public void onAttachFragment(Fragment paramFragment) {
    super.onAttachFragment(paramFragment);
    // Besides keeping a reference, hands the fragment the board it needs to build its presenter.
    if (paramFragment instanceof CircleFragment) {
      ((CircleFragment)paramFragment).setCircleBoard(this.mCircleBoard);
      this.mCircleFragment = ((CircleFragment)paramFragment);
    }
  }

  @Override
  public void onBackPressed() {
    IVideoController localIVideoController = getVideoController();
    // The video controller gets first chance at the back press; the activity handles it only if
    // the controller does not consume it.
    if ((localIVideoController == null) || (!localIVideoController.backPress(this)))
      super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle paramBundle) {
    // Runs before super.onCreate so mCircleBoard is already set if a fragment attaches during that
    // call.
    loadBoardFromIntent();
    super.onCreate(paramBundle);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    KeyboardHeightAdjuster.attach(findViewById(16908290));
    bindHeader();
    initFabMenu();
    setupVideoView();
    addLayoutListener();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Removes the listener only if addLayoutListener actually registered it.
    if ((this.mLayoutListenerAdded) && (this.mRootView != null))
      this.mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this.mLayoutListener);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Passes false, so leaving the screen releases a feed video rather than just pausing it.
    pauseOrReleaseVideo(false);
  }
}
