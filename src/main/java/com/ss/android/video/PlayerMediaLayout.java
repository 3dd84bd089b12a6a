/*
 * Drives the player's on-screen view for a video controller: it shows and hides covers, tool bars,
 * progress, loading, error, ad and end screens. It forwards every click, seek-bar drag, surface
 * event and touch gesture to the IMediaCallback set through setCallback. For full screen it
 * detaches its root view from the feed or detail container and adds it to the activity's content
 * view, then puts it back on exit with the saved layout params. Two delayed actions run on a
 * main-thread Handler: hiding the tool bars, and the end-cover countdown to the next video. Each
 * is cancelled before it is posted again, so only one of each is ever pending.
 */
package com.ss.android.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.share.AutoPlayManager;
import com.ss.android.article.base.feature.video.IMediaCallback;
import com.ss.android.article.base.feature.video.IMediaLayout;
import com.ss.android.article.base.feature.video.IMediaViewLayout;
import com.ss.android.article.base.feature.video.VideoClarityHelper;
import com.ss.android.image.AsyncImageView;
import com.ss.android.image.model.ImageInfo;
import com.ss.ttvideoengine.model.VideoInfo;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;

/**
 * The player's view (media_view_layout): a surface with covers, tool bars, progress, loading,
 * error and end screens. It moves between its container and the screen's content for full
 * screen, and reports every tap, drag and seek to its callback (the video controller).
 */
public class PlayerMediaLayout implements IMediaLayout, View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        SurfaceHolder.Callback {
    /**
     * The tool bars hide this many milliseconds after the latest sendDismissToolBarMsg, unless a
     * newer call restarts the wait.
     */
    private static final long DISMISS_TOOL_BAR_DELAY = 3000L;
    /**
     * The wait between naming the next video on the end cover and handing over to AutoPlayManager.
     */
    private static final long END_COVER_COUNTDOWN = 3000L;

    private final Context mContext;
    private final View mRootView;
    private final boolean mFeedMode;
    private final EnumSet<IMediaViewLayout.CtrlFlag> mFlags;
    /**
     * Both runnables are posted here, so they run on the UI thread even if the timers were started
     * elsewhere.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IMediaCallback mCallback;

    private final SurfaceView mSurfaceView;
    private final AsyncImageView mCover;
    private final ProgressBar mLoading;
    private final View mRetry;
    private final TextView mErrorText;
    private final TextView mTouchProgress;
    private final TextView mVolume;
    private final View mTopBar;
    private final TextView mTitle;
    private final View mBottomBar;
    private final TextView mPlayBtn;
    private final TextView mTimeText;
    private final SeekBar mSeekBar;
    private final TextView mClarity;
    private final TextView mMute;
    private final View mWatermark;
    private final TextView mAdLeftTime;
    private final View mSplashSkip;
    private final View mAdGoLanding;
    private final TextView mAdButton;
    private final AsyncImageView mThirdPartner;
    private final View mEndCover;
    private final TextView mNextVideo;

    private AlertDialog mNoWifiDialog;
    private OrientationEventListener mOrientationListener;
    private boolean mAutoRotate;
    private boolean mFullScreen;
    /**
     * While set, releaseMediaPlayer leaves the root view visible; exitFullScreen always clears it.
     */
    private boolean mKeepFullScreen;
    /**
     * The root view's params captured on entering full screen; they are reused when it goes back
     * into a container, or MATCH_PARENT if they were null.
     */
    private FrameLayout.LayoutParams mSavedParams;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Zero means no size was set: showMediaPlayer then uses MATCH_PARENT, and getContainerHeight
     * uses the root view's measured height.
     */
    private int mContainerWidth;
    private int mContainerHeight;
    /**
     * When set, showToolBar keeps the bottom bar hidden.
     */
    private boolean mDirectPlay;
    /**
     * Live videos get no drag gestures (see onScroll).
     */
    private boolean mLive;
    /**
     * Picks what a tap on the ad countdown does: skip now, or only try to skip.
     */
    private boolean mAdSkippable;
    /**
     * The clarities the clarity button cycles through; the button shows only when there are at
     * least two.
     */
    private final List<VideoInfo> mClarityInfos = new ArrayList<>();
    private VideoInfo mSelectedClarity;
    private Article mNextArticle;

    private final Runnable mDismissToolBarRunnable = new Runnable() {
        @Override
        public void run() {
            // keepPatch is false, so the ad countdown is hidden along with the bars.
            dismissToolBar(true, false);
        }
    };

    private final Runnable mEndCoverRunnable = new Runnable() {
        @Override
        public void run() {
            mNextVideo.setVisibility(View.GONE);
            // Fires only if the countdown was not cancelled by stopAutoPlayEndCover,
            // dismissAllEndCover, releaseMediaPlayer or a new reshowEndCover.
            AutoPlayManager.getInstance().onVideoFinished(mCallback);
        }
    };

    public PlayerMediaLayout(Context context, View rootView, boolean feedMode, EnumSet<IMediaViewLayout.CtrlFlag> flags) {
        mContext = context;
        mRootView = rootView;
        mFeedMode = feedMode;
        // A null flag set is treated as empty, so later contains checks need no null test.
        mFlags = flags != null ? flags : EnumSet.noneOf(IMediaViewLayout.CtrlFlag.class);

        mSurfaceView = (SurfaceView) rootView.findViewById(R.id.video_surface);
        mCover = (AsyncImageView) rootView.findViewById(R.id.video_cover);
        mLoading = (ProgressBar) rootView.findViewById(R.id.video_loading);
        mRetry = rootView.findViewById(R.id.video_retry);
        mErrorText = (TextView) rootView.findViewById(R.id.video_error_text);
        mTouchProgress = (TextView) rootView.findViewById(R.id.video_touch_progress);
        mVolume = (TextView) rootView.findViewById(R.id.video_volume);
        mTopBar = rootView.findViewById(R.id.video_top_bar);
        mTitle = (TextView) rootView.findViewById(R.id.video_title);
        mBottomBar = rootView.findViewById(R.id.video_bottom_bar);
        mPlayBtn = (TextView) rootView.findViewById(R.id.video_play);
        mTimeText = (TextView) rootView.findViewById(R.id.video_time);
        mSeekBar = (SeekBar) rootView.findViewById(R.id.video_seekbar);
        mClarity = (TextView) rootView.findViewById(R.id.video_clarity);
        mMute = (TextView) rootView.findViewById(R.id.video_mute);
        mWatermark = rootView.findViewById(R.id.video_watermark);
        mAdLeftTime = (TextView) rootView.findViewById(R.id.video_ad_left_time);
        mSplashSkip = rootView.findViewById(R.id.video_splash_skip);
        mAdGoLanding = rootView.findViewById(R.id.video_ad_go_landing);
        mAdButton = (TextView) rootView.findViewById(R.id.video_ad_button);
        mThirdPartner = (AsyncImageView) rootView.findViewById(R.id.video_third_partner);
        mEndCover = rootView.findViewById(R.id.video_end_cover);
        mNextVideo = (TextView) rootView.findViewById(R.id.video_next);

        int[] clickable = {R.id.video_retry, R.id.video_back, R.id.video_top_more, R.id.video_close, R.id.video_play,
                R.id.video_clarity, R.id.video_mute, R.id.video_fullscreen, R.id.video_ad_left_time,
                R.id.video_splash_skip, R.id.video_ad_go_landing, R.id.video_ad_button, R.id.video_third_partner,
                R.id.video_replay, R.id.video_share, R.id.video_go_detail, R.id.video_cover};
        for (int id : clickable) {
            // The result is used without a null check, so every listed id must exist under
            // rootView.
            rootView.findViewById(id).setOnClickListener(this);
        }
        mSeekBar.setOnSeekBarChangeListener(this);
        mSurfaceView.getHolder().addCallback(this);
        // The close button is hidden in feed mode or when the hideCloseBtn flag is set.
        rootView.findViewById(R.id.video_close).setVisibility(
                mFlags.contains(IMediaViewLayout.CtrlFlag.hideCloseBtn) || mFeedMode ? View.GONE : View.VISIBLE);
        // Taps and drags on the whole player go through GestureListener, not through onClick.
        rootView.setOnTouchListener(new GestureListener(context));
    }

    @Override
    public void setCallback(IMediaCallback callback) {
        mCallback = callback;
    }

    /** Mode 1 is the night theme: the player's background turns a little lighter than black. */
    @Override
    public void setTheme(int themeMode) {
        mRootView.setBackgroundColor(themeMode == 1 ? Color.rgb(0x25, 0x25, 0x25) : Color.BLACK);
    }

    @Override
    public int getVisibility() {
        return mRootView.getVisibility();
    }

    @Override
    public void setVisibility(int visibility) {
        mRootView.setVisibility(visibility);
    }

    @Override
    public FrameLayout.LayoutParams getLayoutParams() {
        ViewGroup.LayoutParams params = mRootView.getLayoutParams();
        // Returns null when the parent gave another kind of params. setContainerSize then builds
        // new params, and exitFullScreen falls back to MATCH_PARENT.
        return params instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) params : null;
    }

    @Override
    public void setLayoutParams(FrameLayout.LayoutParams params) {
        mRootView.setLayoutParams(params);
    }

    @Override
    public void setKeepScreenOn(boolean keepScreenOn) {
        mRootView.setKeepScreenOn(keepScreenOn);
    }

    @Override
    public void showMediaPlayer(ViewGroup container) {
        // The view is re-added only when it has a different parent and is not in full screen;
        // while in full screen it stays in the content view. The view is removed first because a
        // view may have only one parent.
        if (container != null && !mFullScreen && mRootView.getParent() != container) {
            removeMediaView();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    mContainerWidth != 0 ? mContainerWidth : ViewGroup.LayoutParams.MATCH_PARENT,
                    mContainerHeight != 0 ? mContainerHeight : ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(mRootView, params);
        }
        // The view is made visible even when it was not moved.
        mRootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeMediaView() {
        if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
    }

    /** Hides the player, unless it stays in full screen for the next video. */
    @Override
    public void releaseMediaPlayer() {
        // Pending tool-bar hiding and next-video countdown are cancelled so that neither fires on
        // a released player.
        removeDismissToolBarMsg();
        mHandler.removeCallbacks(mEndCoverRunnable);
        dismissLoading();
        dismissTouchProgress();
        dismissVolume();
        // When kept for full-screen autoplay of the detail page, the view stays visible for the
        // next video.
        if (!mKeepFullScreen) {
            mRootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearView() {
        mTitle.setText(null);
        mTimeText.setText(null);
        mSeekBar.setProgress(0);
        mSeekBar.setSecondaryProgress(0);
        mCover.setVisibility(View.GONE);
        mRetry.setVisibility(View.GONE);
        mErrorText.setVisibility(View.GONE);
        mAdButton.setVisibility(View.GONE);
        mThirdPartner.setVisibility(View.GONE);
        // Also cancels the end-cover countdown and forgets the next article, so a cleared view
        // cannot start it.
        dismissAllEndCover();
        resetClaritySelectors();
    }

    @Override
    public void setContainerSize(int width, int height) {
        mContainerWidth = width;
        mContainerHeight = height;
        // In full screen the size is only stored. It takes effect on the next showMediaPlayer, and
        // meanwhile getContainerHeight reports it.
        if (mFullScreen) {
            return;
        }
        FrameLayout.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        mRootView.setLayoutParams(params);
    }

    @Override
    public int getContainerHeight() {
        return mContainerHeight > 0 ? mContainerHeight : mRootView.getHeight();
    }

    @Override
    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    /** fit keeps the video's shape inside the player's box, else the surface fills the box. */
    @Override
    public void setPlayerSurfaceViewSize(boolean fit) {
        // In full screen, or with no stored size, the box is the root view's own laid-out size.
        int boxWidth = mFullScreen || mContainerWidth <= 0 ? mRootView.getWidth() : mContainerWidth;
        int boxHeight = mFullScreen || mContainerHeight <= 0 ? mRootView.getHeight() : mContainerHeight;
        // The cast assumes the surface sits in a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mSurfaceView.getLayoutParams();
        if (fit && mVideoWidth > 0 && mVideoHeight > 0 && boxWidth > 0 && boxHeight > 0) {
            // The cross-multiplied aspect ratios are compared in long to avoid int overflow.
            // Example: a 1280x720 video in a 1080x1920 box gives 1280*1920 > 1080*720, so width
            // 1080 and height 1080*720/1280 = 607. A 720x1280 video in a 1920x1080 box gives width
            // 607 and height 1080.
            if ((long) mVideoWidth * boxHeight > (long) boxWidth * mVideoHeight) {
                params.width = boxWidth;
                params.height = (int) ((long) boxWidth * mVideoHeight / mVideoWidth);
            } else {
                params.width = (int) ((long) boxHeight * mVideoWidth / mVideoHeight);
                params.height = boxHeight;
            }
        } else {
            // With no known video or box size, or when fit is false, the surface fills the box.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mSurfaceView.setLayoutParams(params);
    }

    @Override
    public void setSurfaceViewVisible(int visibility) {
        mSurfaceView.setVisibility(visibility);
    }

    @Override
    public boolean isSurfaceViewValid() {
        // True only once the holder has a valid surface.
        return mSurfaceView.getHolder().getSurface() != null && mSurfaceView.getHolder().getSurface().isValid();
    }

    /** Moves the player from its container onto the whole screen. */
    @Override
    public void enterFullScreen(ViewGroup container) {
        // An Activity context is needed to reach its content view; otherwise, or when already in
        // full screen, nothing happens.
        if (mFullScreen || !(mContext instanceof Activity)) {
            return;
        }
        ViewGroup content = (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // The params are saved before removal, while the view still has them.
        mSavedParams = getLayoutParams();
        removeMediaView();
        content.addView(mRootView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullScreen = true;
        // The surface is refit to the new box. If the root view has no size yet, it falls back to
        // MATCH_PARENT.
        setPlayerSurfaceViewSize(true);
    }

    @Override
    public void exitFullScreen(ViewGroup container) {
        // The keep flag is cleared even when not in full screen.
        mKeepFullScreen = false;
        if (!mFullScreen) {
            return;
        }
        mFullScreen = false;
        removeMediaView();
        // With a null container the view stays detached until showMediaPlayer adds it.
        if (container != null) {
            container.addView(mRootView, mSavedParams != null ? mSavedParams : new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        setPlayerSurfaceViewSize(true);
    }

    @Override
    public void setDetailAutoPlayKeepFullScreen(boolean keep) {
        mKeepFullScreen = keep;
    }

    /** Turning the phone sideways enters full screen; turning it back upright leaves it. */
    @Override
    public void enableAutoRotate() {
        mAutoRotate = true;
        if (mOrientationListener == null) {
            mOrientationListener = new OrientationEventListener(mContext) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // The listener is created once and kept; mAutoRotate lets disableAutoRotate
                    // silence it even before disable takes effect.
                    if (orientation == ORIENTATION_UNKNOWN || mCallback == null || !mAutoRotate) {
                        return;
                    }
                    // Within 20 degrees of upright it asks the callback to leave full screen.
                    // Within 20 degrees of 90 or 270 it enters full screen, passing orientation <
                    // 180. Example: 85 enters with true, 265 enters with false, and 45 does
                    // nothing.
                    if (orientation < 20 || orientation > 340) {
                        if (mFullScreen) {
                            mCallback.handleOrientationChanged(1);
                        }
                    } else if (!mFullScreen && (Math.abs(orientation - 90) < 20 || Math.abs(orientation - 270) < 20)) {
                        mCallback.handleFullScreenClick(PlayerMediaLayout.this, null, orientation < 180, true);
                    }
                }
            };
        }
        // Without an orientation sensor, mAutoRotate is still set but no events arrive.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        }
    }

    @Override
    public void disableAutoRotate() {
        mAutoRotate = false;
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    @Override
    public boolean isAutoRotateEnabled() {
        return mAutoRotate;
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void setTitleTextSize(int sizeSp) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    @Override
    public void trySetTitleVisiable(boolean visible) {
        // The title stays visible whenever the top bar is showing.
        mTitle.setVisibility(visible || mTopBar.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void showToolBar(boolean keepShown) {
        showToolBar(keepShown, false, false);
    }

    @Override
    public void showToolBar(boolean keepShown, boolean showThirdPartner, boolean showPatch) {
        mTopBar.setVisibility(View.VISIBLE);
        // Direct play keeps the bottom bar hidden.
        mBottomBar.setVisibility(mDirectPlay ? View.GONE : View.VISIBLE);
        mThirdPartner.setVisibility(showThirdPartner ? View.VISIBLE : View.GONE);
        mAdLeftTime.setVisibility(showPatch ? View.VISIBLE : View.GONE);
        // keepShown cancels the auto-hide; otherwise the 3 s countdown restarts.
        if (keepShown) {
            removeDismissToolBarMsg();
        } else {
            sendDismissToolBarMsg();
        }
    }

    @Override
    public void dismissToolBar(boolean animate, boolean keepPatch) {
        removeDismissToolBarMsg();
        mTopBar.setVisibility(View.GONE);
        mBottomBar.setVisibility(View.GONE);
        mThirdPartner.setVisibility(View.GONE);
        // keepPatch lets an ad countdown stay on screen without the bars.
        mAdLeftTime.setVisibility(keepPatch ? View.VISIBLE : View.GONE);
    }

    @Override
    public void sendDismissToolBarMsg() {
        // Removing first makes each call restart the full delay rather than queue a second hide.
        mHandler.removeCallbacks(mDismissToolBarRunnable);
        mHandler.postDelayed(mDismissToolBarRunnable, DISMISS_TOOL_BAR_DELAY);
    }

    @Override
    public void removeDismissToolBarMsg() {
        mHandler.removeCallbacks(mDismissToolBarRunnable);
    }

    @Override
    public void setPlayIcon(boolean showPlay, boolean live) {
        mPlayBtn.setText(showPlay ? R.string.video_btn_play : R.string.video_btn_pause);
    }

    @Override
    public void showPlayBtn(boolean show) {
        mPlayBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            // Showing the play button also shows the bottom bar that holds it, even in direct
            // play.
            mBottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDirectPlay(boolean directPlay) {
        mDirectPlay = directPlay;
        if (directPlay) {
            mBottomBar.setVisibility(View.GONE);
        }
    }

    /** A live video has no length: its time and seek bar are hidden. */
    @Override
    public void setIsLiveVideo(boolean live) {
        mLive = live;
        mTimeText.setVisibility(live ? View.GONE : View.VISIBLE);
        // The time text is GONE, but the seek bar is INVISIBLE, so it keeps its space in the bar.
        mSeekBar.setVisibility(live ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void setIsPatchVideo(boolean patch, boolean firstShow) {
        mAdLeftTime.setVisibility(patch ? View.VISIBLE : View.GONE);
        if (firstShow) {
            // A first showing resets skipping until updateAdLeftTime reports -1.
            mAdSkippable = false;
        }
    }

    @Override
    public void setIsSplashAdVideo(boolean splash, boolean fullScreen, boolean showAuthPanel) {
        mSplashSkip.setVisibility(splash ? View.VISIBLE : View.GONE);
        // A splash ad video always hides the watermark.
        mWatermark.setVisibility(View.GONE);
    }

    /** The player looks the same over every kind of feed cell. */
    @Override
    public void setOuterVideoCellType(int cellType) {
    }

    @Override
    public void setTimeDesc(long position, long duration) {
        mTimeText.setText(formatTime(position) + "/" + formatTime(duration));
    }

    @Override
    public void setSeekProgress(int percent) {
        // The percent is scaled to the bar's max with integer division. Example: max 1000 and 37%
        // gives 370.
        mSeekBar.setProgress(percent * mSeekBar.getMax() / 100);
    }

    @Override
    public void setSeekSecondaryProgress(int percent) {
        mSeekBar.setSecondaryProgress(percent * mSeekBar.getMax() / 100);
    }

    @Override
    public boolean outOfBuffer(int percent) {
        // True when the point asked for lies past the buffered mark. Example: max 100, 60% and
        // secondary 45 gives true.
        return percent * mSeekBar.getMax() / 100 > mSeekBar.getSecondaryProgress();
    }

    @Override
    public void showLoading() {
        // Loading replaces a retry prompt.
        mRetry.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void showRetry() {
        mRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLiveError(String error, boolean detail) {
        mErrorText.setText(error);
        mErrorText.setVisibility(View.VISIBLE);
        // In the detail page the top bar stays, so the back button remains reachable.
        mTopBar.setVisibility(detail ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCover(ImageInfo cover, boolean showPlay) {
        showCoverImage(cover);
        if (showPlay) {
            showPlayBtn(true);
        }
    }

    @Override
    public void dismissCover() {
        mCover.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingCover(ImageInfo cover) {
        showCoverImage(cover);
    }

    @Override
    public void dismissLoadingCover() {
        mCover.setVisibility(View.GONE);
    }

    /** The end screen: the article's cover with replay, share and details. */
    @Override
    public void showNewCover(Article article) {
        if (article != null && article.coverImageInfo != null) {
            showCoverImage(article.coverImageInfo);
        }
        // The end screen shows even without an article or cover image, over whatever cover was
        // last shown.
        mEndCover.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissNewCover() {
        mEndCover.setVisibility(View.GONE);
    }

    /** Names the next video and plays it after a short countdown, unless stopped. */
    @Override
    public void showEndCover(Article current, Article next) {
        mNextArticle = next;
        reshowEndCover();
    }

    @Override
    public void reshowEndCover() {
        // Without a next article (none given, or cleared by dismissAllEndCover), nothing is shown
        // or scheduled.
        if (mNextArticle == null) {
            return;
        }
        mNextVideo.setText(mContext.getString(R.string.video_next_format, mNextArticle.title));
        mNextVideo.setVisibility(View.VISIBLE);
        // Cancelling before posting restarts the countdown, so a reshow never runs it twice.
        mHandler.removeCallbacks(mEndCoverRunnable);
        mHandler.postDelayed(mEndCoverRunnable, END_COVER_COUNTDOWN);
    }

    @Override
    public void stopAutoPlayEndCover() {
        mHandler.removeCallbacks(mEndCoverRunnable);
    }

    @Override
    public void dismissAllEndCover() {
        mHandler.removeCallbacks(mEndCoverRunnable);
        mNextArticle = null;
        mNextVideo.setVisibility(View.GONE);
        mEndCover.setVisibility(View.GONE);
    }

    /** The app's articles bring no related videos, so the related box stays empty and hidden. */
    @Override
    public void showRelatedVideo(Object bindedTag, View relatedContainer) {
        if (relatedContainer != null) {
            relatedContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setThirdImageUrl(String imageUrl) {
        mThirdPartner.setUrl(imageUrl);
    }

    @Override
    public void showOrHideWatermark(boolean show) {
        mWatermark.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateMuteState(boolean muted) {
        mMute.setText(muted ? R.string.video_btn_unmute : R.string.video_btn_mute);
    }

    @Override
    public void setAdGoLanding(boolean show) {
        mAdGoLanding.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBtnAdInfo(JSONObject btnAdInfo, WeakReference<Context> contextRef) {
        if (btnAdInfo == null) {
            mAdButton.setVisibility(View.GONE);
            return;
        }
        String text = btnAdInfo.optString("button_text");
        // optString yields an empty string when the key is missing, so the default label is used
        // then.
        if (text.length() > 0) {
            mAdButton.setText(text);
        } else {
            mAdButton.setText(R.string.video_btn_go_landing);
        }
        mAdButton.setVisibility(View.VISIBLE);
    }

    /** adLeftSeconds -1: the ad may be skipped now. */
    @Override
    public void updateAdLeftTime(int videoLeftSeconds, int adLeftSeconds) {
        // Any other value, including 0, is shown as seconds left and cannot be skipped yet.
        mAdSkippable = adLeftSeconds == -1;
        if (mAdSkippable) {
            mAdLeftTime.setText(R.string.video_btn_skip);
        } else {
            mAdLeftTime.setText(mContext.getString(R.string.video_ad_left_format, adLeftSeconds));
        }
    }

    @Override
    public void updateAdPatchVideoPanel(boolean show) {
        mAdLeftTime.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void resetClaritySelectors() {
        mClarityInfos.clear();
        mSelectedClarity = null;
        mClarity.setVisibility(View.GONE);
    }

    @Override
    public void restoreClaritySelectByCache(String definitionStr, List<VideoInfo> videoInfos) {
        // The list is replaced even when no definition matches. In that case the previous
        // selection is kept.
        mClarityInfos.clear();
        if (videoInfos != null) {
            mClarityInfos.addAll(videoInfos);
        }
        for (VideoInfo info : mClarityInfos) {
            // The first info whose definition string equals the cached one is selected, and the
            // search stops there.
            if (VideoClarityHelper.getDefinitionStr(info.definition).equals(definitionStr)) {
                setSelectClarityItem(info, null);
                return;
            }
        }
    }

    @Override
    public void setSelectClarityItem(VideoInfo videoInfo, View item) {
        mSelectedClarity = videoInfo;
        if (videoInfo != null) {
            mClarity.setText(VideoClarityHelper.getDefinitionStr(videoInfo.definition));
            // The label is updated, but the button appears only when there are at least two
            // clarities to choose from.
            mClarity.setVisibility(mClarityInfos.size() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public VideoInfo getSelectClarity() {
        return mSelectedClarity;
    }

    @Override
    public int getClarityCount() {
        return mClarityInfos.size();
    }

    /** Returns true when the drag progress appears (it was hidden). */
    @Override
    public boolean showTouchProgress(Context context, boolean forward, long position, long duration) {
        // The text updates on every call; the return value tells the caller whether this call made
        // it appear.
        boolean shown = mTouchProgress.getVisibility() != View.VISIBLE;
        mTouchProgress.setText(formatTime(position) + "/" + formatTime(duration));
        mTouchProgress.setVisibility(View.VISIBLE);
        return shown;
    }

    /** Returns true when the drag progress was showing. */
    @Override
    public boolean dismissTouchProgress() {
        boolean shown = mTouchProgress.getVisibility() == View.VISIBLE;
        mTouchProgress.setVisibility(View.GONE);
        return shown;
    }

    @Override
    public boolean showVolume(Context context, int volumePercent) {
        boolean shown = mVolume.getVisibility() != View.VISIBLE;
        // The volume is clamped to 0-100, so 130 shows "100%" and -5 shows "0%".
        mVolume.setText(Math.max(0, Math.min(100, volumePercent)) + "%");
        mVolume.setVisibility(View.VISIBLE);
        return shown;
    }

    @Override
    public void dismissVolume() {
        mVolume.setVisibility(View.GONE);
    }

    @Override
    public boolean isNoWifiDialogShowing() {
        return mNoWifiDialog != null && mNoWifiDialog.isShowing();
    }

    /** Asks whether to go on playing over mobile data. */
    @Override
    public void showNoWifiNoticeDialog(Context context) {
        // At most one no-Wi-Fi dialog is shown at a time; a null context shows none.
        if (context == null || isNoWifiDialogShowing()) {
            return;
        }
        mNoWifiDialog = new AlertDialog.Builder(context)
                .setMessage(R.string.video_mobile_play_dlg_content)
                .setPositiveButton(R.string.video_mobile_play, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallback != null) {
                            mCallback.handleNoWifiPositiveClick();
                        }
                    }
                })
                .setNegativeButton(R.string.video_mobile_stop, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallback != null) {
                            mCallback.handleNoWifiCancelClick();
                        }
                    }
                })
                .create();
        mNoWifiDialog.show();
    }

    @Override
    public void dismissNoWifiNoticeDialog() {
        if (isNoWifiDialogShowing()) {
            mNoWifiDialog.dismiss();
        }
        // The reference is dropped even when the dialog was already closed, so a later show builds
        // a new one.
        mNoWifiDialog = null;
    }

    @Override
    public void onClick(View v) {
        // Without a callback, every click is ignored, including retry and replay.
        if (mCallback == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.video_retry) {
            // The retry prompt is hidden before the callback runs, so a retry that fails at once
            // can show it again.
            mRetry.setVisibility(View.GONE);
            mCallback.handleRetryClick(this, v);
        } else if (id == R.id.video_back) {
            if (mFullScreen) {
                mCallback.handleFullScreenBackClick(this, v);
            } else {
                mCallback.handleBackClick(this, v);
            }
        } else if (id == R.id.video_top_more) {
            if (mFullScreen) {
                mCallback.handleFullScreenMoreClick(this, v);
            } else {
                mCallback.handleTopMoreClick(this, v);
            }
        } else if (id == R.id.video_close) {
            mCallback.handleCloseClick(this, v);
        } else if (id == R.id.video_play) {
            mCallback.handlePlayClick(this, v);
        } else if (id == R.id.video_clarity) {
            if (mClarityInfos.size() > 1) {
                // Moves to the next clarity, wrapping at the end. A null or unknown selection
                // gives index -1, so the first is chosen. Example: 3 clarities with index 2
                // selected goes to 0.
                int next = (mClarityInfos.indexOf(mSelectedClarity) + 1) % mClarityInfos.size();
                setSelectClarityItem(mClarityInfos.get(next), v);
                mCallback.handleClarityChange();
            }
        } else if (id == R.id.video_mute) {
            mCallback.handleMuteClick(this, v);
        } else if (id == R.id.video_fullscreen) {
            if (mFullScreen) {
                mCallback.handleFullScreenBackClick(this, v);
            } else {
                mCallback.handleFullScreenClick(this, v);
            }
        } else if (id == R.id.video_ad_left_time) {
            if (mAdSkippable) {
                mCallback.handleAdJumpClick();
            } else {
                mCallback.handleTrySkipAdClick();
            }
        } else if (id == R.id.video_splash_skip) {
            mCallback.handleSplashSkipClick();
        } else if (id == R.id.video_ad_go_landing || id == R.id.video_ad_button) {
            // Both views lead to the landing page; the flag tells the callback whether the ad
            // button was the one tapped.
            mCallback.handleAdGoLandingClick(id == R.id.video_ad_button);
        } else if (id == R.id.video_third_partner) {
            mCallback.handleThirdPartnerClick();
        } else if (id == R.id.video_replay) {
            mEndCover.setVisibility(View.GONE);
            mCallback.handleReplayClick();
        } else if (id == R.id.video_share) {
            mCallback.handleShareClick();
        } else if (id == R.id.video_go_detail) {
            mCallback.handleVideoCoverGodetail(this, v);
        } else if (id == R.id.video_cover) {
            mCallback.handleVideoCoverReplay(this, v);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags are forwarded, so setSeekProgress updates do not echo back as seeks.
        if (mCallback != null && fromUser) {
            mCallback.onProgressChanged(this, seekBar, progress, true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (mCallback != null) {
            mCallback.onStartTrackingTouch(this, seekBar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mCallback != null) {
            mCallback.onStopTrackingTouch(this, seekBar);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCallback != null) {
            // The player engine needs these surface events to attach to the surface or let it go.
            mCallback.surfaceCreated(this, holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mCallback != null) {
            mCallback.surfaceChanged(this, holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCallback != null) {
            mCallback.surfaceDestroyed(this, holder);
        }
    }

    private void showCoverImage(ImageInfo cover) {
        if (cover != null) {
            mCover.setUrl(cover.getUrl());
        }
        mCover.setVisibility(View.VISIBLE);
    }

    private static String formatTime(long ms) {
        // Negative times show as 00:00, and minutes do not wrap into hours. Example: 3725000 ms is
        // 3725 s, shown as "62:05".
        long seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A tap shows the tool bars; in full screen a sideways drag seeks and an upright drag sets the
     * volume, each ending when the finger lifts.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {
        private final GestureDetector mDetector;
        /** 0 no drag yet, 1 seeking, 2 volume. */
        private int mDragMode;

        GestureListener(Context context) {
            mDetector = new GestureDetector(context, this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The detector sees every event first; lifting or cancelling the finger then ends any
            // drag in progress.
            boolean handled = mDetector.onTouchEvent(event);
            int action = event.getActionMasked();
            if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mCallback != null) {
                // A seek drag is finished by the callback, while a volume drag only hides its
                // label.
                if (mDragMode == 1) {
                    mCallback.handleTouchUp();
                } else if (mDragMode == 2) {
                    dismissVolume();
                }
                mDragMode = 0;
            }
            // Claiming ACTION_DOWN keeps the rest of the gesture coming here even when the
            // detector did not handle it.
            return handled || action == MotionEvent.ACTION_DOWN;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mCallback != null) {
                // Only confirmed single taps count, so a drag never toggles the tool bars.
                mCallback.handleRootViewClick(PlayerMediaLayout.this, mRootView, true, false);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Drags act only in full screen and not for live video; elsewhere they are left
            // unhandled.
            if (mCallback == null || !mFullScreen || mLive) {
                return false;
            }
            if (mDragMode == 0) {
                // The first scroll step fixes the drag's kind until the finger lifts. Example:
                // distanceX -12 and distanceY 4 starts a seek.
                mDragMode = Math.abs(distanceX) >= Math.abs(distanceY) ? 1 : 2;
            }
            if (mDragMode == 1) {
                // GestureDetector gives the previous position minus the current one, so a negative
                // distanceX is a move to the right, passed as forward.
                mCallback.handleTouchProgress(Math.abs(distanceX), distanceX < 0);
            } else {
                // A positive distanceY is an upward move, passed as true; the last argument is
                // always -1 here.
                mCallback.handleVolume(Math.abs(distanceY), distanceY > 0, -1);
            }
            return true;
        }
    }
}
