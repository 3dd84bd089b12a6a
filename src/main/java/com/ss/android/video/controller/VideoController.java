/*
 * Drives one inline video player: it builds a media layout, creates a VideoEngine for each
 * playback, reacts to engine, surface, seek and touch callbacks, and reports playback, ad and
 * splash analytics. Playback enters through the play overloads, playDetail or playSplashUrl, which
 * reset per-session fields and call playWithSource and then startPlayback. startPlayback runs
 * startPlayer at once or queues it until surfaceCreated or textureViewCreated drains the pending
 * list. While playing, a 500 ms handler poll feeds updateProgress, and played time is kept by
 * pairing mResumeTimestamp with mPlayedDuration. Completion and errors route into handlePlayEnd,
 * and releasePlayer is the shared teardown that saves the resume position, logs break events,
 * restores portrait and resets most fields.
 */
package com.ss.android.video.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.article.common.utils.VideoLogManager;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.ss.android.article.base.app.AppBaseApplication;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.app.FeedItemUtils;
import com.ss.android.article.base.feature.app.schema.AdsAppActivity;
import com.ss.android.article.base.feature.share.AutoPlayManager;
import com.ss.android.article.base.feature.detail2.ArticleDetailActivity;
import com.ss.android.article.base.feature.detail2.IDetailPageListener;
import com.ss.android.article.base.feature.feed.FeedPageHost;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.article.base.feature.video.IMediaCallback;
import com.ss.android.article.base.feature.video.IMediaLayout;
import com.ss.android.article.base.feature.video.IMediaViewLayout;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.base.feature.video.IVideoFullscreen;
import com.ss.android.article.base.feature.video.MediaHelper;
import com.ss.android.article.base.feature.video.RelatedVideoItem;
import com.ss.android.article.base.feature.video.ThirdVideoPartnerData;
import com.ss.android.article.base.feature.video.VideoClarityHelper;
import com.ss.android.article.base.feature.video.VideoPref;
import com.ss.android.article.base.feature.video.VideoUrlDepend;
import com.ss.android.article.base.feature.video.cache.VideoCacheController;
import com.ss.android.article.base.feature.video.cache.VideoCacheManager;
import com.ss.android.article.base.utils.DebugUtils;
import com.ss.android.article.base.utils.FeedUtils;
import com.ss.android.common.ad.AdEventLogger;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.app.AppUtils;
import com.ss.android.common.app.LifecycleHost;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.callback.EventCallback;
import com.ss.android.common.callback.EventDispatcher;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.PathUtils;
import com.ss.android.newmedia.BaseAppData;
import com.ss.android.newmedia.NewMediaApp;
import com.ss.android.newmedia.transition.UrlResolver;
import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.video.PlayLogger;
import com.ss.android.video.PlayStats;
import com.ss.android.video.PlayerMediaLayout;
import com.ss.android.video.R;
import com.ss.android.video.VideoRotateUtils;
import com.ss.android.video.diagnosis.VideoDiagnosisTask;
import com.ss.ttvideoengine.CompletionCallback;
import com.ss.ttvideoengine.FetchedVideoInfoListener;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.UrlProvider;
import com.ss.ttvideoengine.VideoEngine;
import com.ss.ttvideoengine.VideoEngineListener;
import com.ss.ttvideoengine.log.VideoEventManager;
import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.model.VideoInfoContainer;
import com.ss.ttvideoengine.model.VideoInfoSource;
import com.ss.ttvideoengine.utils.EngineLog;
import com.ss.ttvideoengine.error.VideoError;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as engine listener, seek-completion callback, fetched-info listener,
 * WeakHandler target and media-layout callback, so every event path below ends in the same fields.
 * It is built either per screen through the public constructors or as the lazily created shared
 * instance.
 */
public class VideoController implements IVideoController, CompletionCallback, VideoEngineListener, FetchedVideoInfoListener, WeakHandler.IHandler, IMediaCallback {
    private static final String TAG = "TTVideoController";
    /**
     * Message codes handled by handleMsg. MSG_SHOW_PROGRESS re-posts itself every 500 ms and acts
     * as the progress poll until its messages are removed or handleMsg returns early. The two
     * error codes carry a Bundle keyed by the string constants below.
     */
    private static final int MSG_SHOW_PROGRESS = 1;
    private static final int MSG_SHOW_ERROR_CODE = 10;
    private static final int MSG_SHOW_ERROR_TOAST = 11;
    private static final String VIDEO_ID = "video_id";
    /**
     * Bundle keys read by the error branches of handleMsg; error1/error2 and
     * data_error1/data_error2 are passed on to PlayStats.setError.
     */
    private static final String ERROR_1 = "error1";
    private static final String ERROR_2 = "error2";
    private static final String ERROR_DATA_1 = "data_error1";
    private static final String ERROR_DATA_2 = "data_error2";
    private static final String URL = "url";
    /**
     * Matched against error1 or error2 in MSG_SHOW_ERROR_TOAST, in this order, to choose the
     * suffix of the fetch-error toast; any other text gets the last suffix.
     */
    private static final String TIME_OUT = "time out";
    private static final String API_FAIL = "api fail";
    private static final String EMPTY_RESPONSE = "empty response";
    /**
     * Created lazily by getInstance and dropped by resetInstance. Built with the private
     * constructor, it has no context until initMediaView sets one, so isAvailable is false and
     * every play call returns false before that.
     */
    private static VideoController sInstance;
    /**
     * Held weakly; isAvailable, getContext and most entry points check it and return early once
     * the referent is gone.
     */
    WeakReference<Context> mContextRef;
    ViewGroup mMediaContainer;
    /**
     * True for list playback. play(FeedItem) forces it true, playSplashUrl forces it false and
     * playDetail takes it from its argument; many log tags pick a feed or detail variant from it.
     */
    public boolean mFeedMode;
    private WeakReference<View> mContentViewRef;
    IMediaLayout mMediaLayout;
    Article mCurrentArticle;
    String mVideoId;
    /**
     * A value above zero marks the current video as an ad (isAd). It is set by play, playSplashUrl
     * and the fresh-start path of playDetail; releasePlayer leaves it unchanged and only the
     * type-2 branch of handlePlayEnd zeroes it.
     */
    long mAdId;
    JSONObject mAdExtraJson;
    /**
     * Created per playback by play(FeedItem) and the fresh-start path of playDetail with the
     * session id, and reported from releasePlayer with the completion flag.
     */
    PlayStats mPlayStats;
    PlayLogger mPlayLogger;
    /**
     * A new engine is built by each playWithSource call, after releasing the previous one.
     * releasePlayer and the type-2 end branch set it to null, and most engine-facing methods check
     * for null first.
     */
    VideoEngine mVideoPlayer;
    /**
     * Replaced by play(FeedItem) and playSplashUrl; later removeMessages and removeCallbacks calls
     * reach only the handler stored at that time.
     */
    WeakHandler mHandler = new WeakHandler(this);
    /**
     * Duration in milliseconds. The play calls set it to -1 to mark it unknown, and the seek, drag
     * and percent paths treat a value of zero or less as unknown.
     */
    long mDuration;
    /**
     * Set in handlePlayEnd and cleared by startPlayer and releasePlayer. isVideoPlaybackCompleted
     * needs it together with engine state 0, and releasePlayer skips its break logs when it is
     * set.
     */
    boolean mPlayCompleted;
    boolean mPrepared = false;
    boolean mLive = false;
    int mRetryCount = 0;
    /**
     * Reused buffers filled by getLocationInWindow: the content view's position and the
     * container's position, both read in syncPosition.
     */
    int[] mViewLocation = new int[2];
    int[] mContainerLocation = new int[2];
    WeakReference<ISplashAdListener> mSplashAdListenerRef;
    VideoInfoContainer mVideoInfoContainer;
    VideoInfoSource mVideoInfoSource;
    /**
     * False only for direct play in feed mode. startPlayerAt requests audio focus when it is true
     * and gives focus up when it is false.
     */
    protected boolean mPauseAllowed = true;
    /**
     * True from API 17. onPrepared starts the played-time clock and schedules the loading
     * dismissal only when it is false; otherwise onRenderStart does that work.
     */
    private boolean mSupportsTextureView = false;
    private WeakReference<View> mRelatedViewRef;
    /**
     * Article bound by play(FeedItem); getBindedTag returns null in fullscreen so callers cannot
     * match the fullscreen player to a list row.
     */
    private Object mBindedTag;
    /**
     * Rebuilt by newSession at the start of every play call as wall-clock millis, an underscore
     * and the device id, then handed to PlayStats.
     */
    private String mSessionId = "";
    private boolean mSessionFlag = false;
    /**
     * Shared auto-play manager; detail-mode end handling, fullscreen toggles and stay-page reports
     * are delegated to it.
     */
    private AutoPlayManager mAutoPlayHelper = AutoPlayManager.getInstance();
    private WeakReference<IShareListener> mShareListenerRef;
    private WeakReference<IVideoFullscreen> mFullScreenListenerRef;
    private WeakReference<IDetailPageListener> mDetailListenerRef;
    /**
     * Last duration seen for a non-patch video. handlePlayEnd uses it to show a full time bar at
     * the end, so a patch clip does not overwrite the main video's length.
     */
    private long mCachedDuration = 0L;
    private String mLogExtra;
    private String mCategory;
    /**
     * Start position in milliseconds for the next start; -1 means start from the beginning. It is
     * filled from VideoPref, from a caller's resume position or from the last position on retry,
     * and startPlayerAt applies it only when a view is present.
     */
    private long mResumePosition;
    /**
     * Genre or index passed to playWithSource, kept so handleRetryClick can rebuild the engine
     * with the same value.
     */
    private int mPlayIndex;
    /**
     * Playback position in milliseconds at the last whole-second countdown step of a patch video;
     * updateProgress measures whole seconds from it.
     */
    private long mLastPatchTick = 0L;
    private boolean mSeekPendingFlag = false;
    private long mPlayStartElapsed;
    /**
     * Work queued by runWhenSurfaceReady until a surface exists. It is drained by
     * runPendingRunnables and emptied without running by pauseAtList and releasePlayer.
     */
    private ArrayList<Runnable> mPendingRunnables;
    private boolean mRunningPending;
    /**
     * Connectivity receiver registered against the application context by registerNetworkReceiver;
     * mReceiverRegistered keeps registration and removal paired.
     */
    private final BroadcastReceiver mNetworkReceiver = new ScreenNetReceiver(this);
    private Runnable mSyncPositionRunnable = new LayoutAdjustRunnable(this);
    private final Runnable mDismissToolBarRunnable = new DismissToolBarRunnable(this);
    /**
     * Played time in milliseconds. mResumeTimestamp holds the wall-clock start of the current
     * playing span, or 0 when not playing. Pause, buffering, end and log points add now minus
     * mResumeTimestamp here and then zero it or restart it, so each span is counted once.
     */
    private long mPlayedDuration = 0L;
    private long mResumeTimestamp = 0L;
    /**
     * Seek target in milliseconds, from onProgressChanged for the seek bar or from the drag
     * position in handleTouchUp.
     */
    private long mSeekPosition;
    /**
     * Last position in milliseconds reported by the progress poll or updateProgress, used for
     * percents, resume and drag clamping.
     */
    private long mCurrentPosition;
    /**
     * Search context and log_pb copied from playDetail's extra or from the feed item; sendClickLog
     * adds them to the new-style event.
     */
    private long mSearchResultId = 0L;
    private String mSearchSource;
    private String mSearchQuery;
    private JSONObject mLogPb;
    private long mClarityChangeTime;
    /**
     * Definition name of the clarity in use, set from fetched info or the user's choice and
     * reported as clarity_actual.
     */
    private String mClarityName = "";
    private String mVideoSource;
    private int mClarityPercent;
    /**
     * Set when a related video is opened. While set, dismiss without reset and releasePlayer in
     * feed mode without reset keep the player alive; resumeMedia clears it.
     */
    private boolean mReturnFromRelated = false;
    /**
     * Wall-clock time of the last switch to a non-landscape orientation; isRecentlyRotated treats
     * the next 2 seconds as a rotation in progress.
     */
    private long mOrientationChangeTime = 0L;
    private boolean mMuted = false;
    private boolean mFullScreen = false;
    /**
     * Set by onError and cleared at each new play. handlePlayEnd reads it to choose the error
     * toast and release path, and onCompletion releases the player when it is still set.
     */
    private boolean mError = false;
    /**
     * Set by handleBackClick. releasePlayer, in detail mode, then calls the close listener with
     * true and clears the flag.
     */
    private boolean mCloseRequested = false;
    private WeakReference<ICloseListener> mCloseListenerRef;
    private boolean mDirectPlay = false;
    private String mCurrentLabel;
    /**
     * Position in milliseconds built up by handleTouchProgress during a fullscreen drag, kept
     * within 0 to mDuration.
     */
    private long mDragPosition = 0L;
    /**
     * Set when fullscreen was entered with the fullscreen button. handleOrientationChanged ignores
     * sensor changes while it is set, and requestOrienation clears it on any non-landscape
     * request.
     */
    private boolean mFullScreenByButton = false;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private WeakReference<IPlayCompleteListener> mPlayCompleteListenerRef;
    private String mAdLandingUrl;
    /**
     * Set by pauseAtList. It keeps dismiss from hiding or releasing a paused patch video, makes
     * releaseWhenOnPause do nothing and lets shouldHandleError accept errors.
     */
    private boolean mPausedFromList = false;
    /**
     * When true, a newly created surface pauses the video instead of running the queued start;
     * playDetail sets it when continuing a finished, non-direct video.
     */
    private boolean mResumeOnly = false;
    /**
     * When true, dismiss hides the layout but does not release the player.
     */
    private boolean mBlockDismiss = false;
    private String mCategoryOverride;
    private boolean mActivityDestroyed = false;
    /**
     * mSurfaceReady means a SurfaceHolder exists; mSurfaceAttached means it or a texture Surface
     * was handed to the current engine. surfaceCreated returns early when already attached, and
     * continuePlay and releasePlayer clear the flags so a new engine attaches again.
     */
    private boolean mSurfaceReady = false;
    private boolean mSurfaceAttached = false;
    /**
     * Wall-clock start of a buffering span as read in handlePlayEnd; the span is added to
     * mSmallPlayTime, which is subtracted from the reported duration.
     */
    private long mBufferStartTime = 0L;
    private long mBufferDuration = 0L;
    private long mSmallPlayTime = 0L;
    private boolean mReceiverRegistered = false;
    /**
     * Seek position when a seek-bar drag began, used to compute the signed drag_time and drag_pct
     * in onStopTrackingTouch.
     */
    private long mDragStart = 0L;
    /**
     * Set by onEnterDetailEvent when a feed auto-play video is opened in detail; it selects the
     * feed_back_play_over tag and extra over logs.
     */
    private boolean mEnteredDetail = false;
    private ThirdVideoPartnerData mThirdPartnerData;
    private WeakReference<IThirdPartnerListner> mThirdPartnerListenerRef;
    /**
     * Patch layout mode. It changes toolbar calls, disables the player-surface sizing flag and is
     * forced on for splash playback.
     */
    private boolean mPatchMode = false;
    /**
     * Video kind: 1 and 2 count as patch videos (isPatchVideo), 3 enables resume-position tracking
     * in startPlayerAt, and releasePlayer sets -1. handlePlayEnd branches on it to decide how much
     * state survives the end.
     */
    private int mVideoType = 3;
    /**
     * Countdown seconds for patch videos: mPlayLeftSeconds starts from the duration in
     * updateProgress, and both drop by whole elapsed seconds; an ad value of zero or less hides
     * its countdown.
     */
    private int mPlayLeftSeconds = -1;
    private int mAdLeftSeconds = -1;
    private boolean mPendingFlag = false;
    private boolean mSplashMode = false;
    /**
     * Set from isAutoPlayEnabled at play time; on an error end with fetched info it marks the
     * video as failed in VideoCacheController, and playWithSource clears it when the cache already
     * records a failure.
     */
    private boolean mPlayFailed = false;
    /**
     * Set when an ad landing page opens so the next releaseWhenOnPause pauses at the list instead
     * of releasing, and then cleared.
     */
    private boolean mPauseOnResume = false;
    private int mRetryAttempts = 0;
    /**
     * Drag scaling for handleTouchProgress: distance divided by mDragSensitivity times mDragRange
     * milliseconds, so 10 units of movement seek 5000 ms.
     */
    private int mDragRange = 5000;
    private int mDragSensitivity = 10;
    private String mDiagnosisDetail = null;
    private List<String> mTrackUrls;
    private ReshowEndCoverCallback mReshowEndCoverCallback;
    private StopEndCoverCallback mStopEndCoverCallback;
    /**
     * Non-null exactly while audio focus is held; requestAudioFocus and abandonAudioFocus use it
     * both as the listener and as the held-focus marker.
     */
    private AudioFocusListener mAudioFocusListener;
    private AutoRotateCallback mAutoRotateCallback;

    /**
     * Delegates with no control flags, so the layout gets the default controls.
     */
    public VideoController(Context context, ViewGroup mediaLayout, boolean menusEanbled) {
        this(context, mediaLayout, menusEanbled, null);
    }

    /**
     * Binds a weak context, sets up the logger and builds a fresh media layout for the given
     * container; the container is stored before the layout is built.
     */
    public VideoController(Context context, ViewGroup mediaContainer, boolean isFeedMode, EnumSet<IMediaViewLayout.CtrlFlag> flags) {
        mContextRef = new WeakReference<>(context);
        initState();

        mMediaContainer = mediaContainer;
        mFeedMode = isFeedMode;
        initPlayerView(context, mediaContainer, isFeedMode, flags);
    }

    /**
     * Used only by getInstance; without a context the instance stays unavailable until
     * initMediaView.
     */
    private VideoController() {
        initState();
    }

    /**
     * Double-checked creation on the class lock; after the first call returns, later calls read
     * the field without locking.
     */
    public static VideoController getInstance() {
        if (sInstance == null) {
            synchronized (VideoController.class) {
                if (sInstance == null) {
                    sInstance = new VideoController();
                }
            }
        }
        return sInstance;
    }

    /**
     * Picks the info matching the preferred clarity among the supported ones, falling back to the
     * source's entry for argument 2 when no preferred clarity matches; it may still return null.
     */
    private VideoInfo selectVideoInfo(VideoInfoSource videoInfoSource) {
        VideoInfo videoInfo = VideoClarityHelper.getVideoInfoWithClarity(VideoClarityHelper.getSupportVideoInfos(videoInfoSource));
        if (videoInfo == null) {
            videoInfo = VideoClarityHelper.getVideoInfo(videoInfoSource, 2);
        }
        return videoInfo;
    }

    /**
     * Inflates the layout with an inflater from the application context and registers this
     * controller as its callback. Any earlier layout is simply replaced, so initMediaView removes
     * the old view first.
     */
    private void initPlayerView(Context context, ViewGroup mediaViewContainer, boolean isFeedMode, EnumSet<IMediaViewLayout.CtrlFlag> flags) {
        // The inflated view is passed unattached (root null), and the PlayerMediaLayout owns
        // placing it in the container later through showMediaPlayer.
        mMediaLayout = new PlayerMediaLayout(context, LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.media_view_layout, null, false), isFeedMode, flags);
        mMediaLayout.setTheme(AppContext.getAppData().getThemeMode());
        mMediaLayout.setCallback(this);
    }

    /**
     * Requests music-stream focus once per hold: the null check on mAudioFocusListener stops
     * repeated starts from stacking requests, and any failure from the audio service is swallowed.
     */
    private void requestAudioFocus() {
        try {
            if (mAudioFocusListener == null) {
                mAudioFocusListener = new AudioFocusListener();
                AudioManager audioMgr = (AudioManager) AppContextHolder.getInst().getSystemService(Context.AUDIO_SERVICE);
                audioMgr.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Releases focus only if it is held and clears the listener so a later requestAudioFocus asks
     * again; failures are swallowed.
     */
    private void abandonAudioFocus() {
        try {
            if (mAudioFocusListener != null) {
                AudioManager audioMgr = (AudioManager) AppContextHolder.getInst().getSystemService(Context.AUDIO_SERVICE);
                audioMgr.abandonAudioFocus(mAudioFocusListener);
                mAudioFocusListener = null;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Sends one click-style event through up to two pipelines chosen by feature config: the old
     * pipeline needs an article and adds item and aggregate fields to extra, and the new pipeline
     * builds its own JSON with group, author, search and category fields and then merges extra
     * into it.
     */
    private void sendClickLog(Context context, String tag, JSONObject extra) {
        // Label comes from getCategoryLabel, for example click_headline for the __all__ category
        // or an override such as click_related in detail mode.
        String label = getCategoryLabel("click");
        if (AppContext.getAppData().getFeatureConfig().isAppLogOld()) {
            try {
                if (mCurrentArticle != null) {
                    // extra is written into here, so callers that reuse the same JSONObject
                    // afterwards see item_id and aggr_type added.
                    extra.put("item_id", mCurrentArticle.itemId);
                    extra.put("aggr_type", mCurrentArticle.aggrType);
                    EventLogger.onEvent(context, tag, label, mCurrentArticle.groupId, mAdId, extra);
                }
            } catch (JSONException ignored) {
            }
        }

        if (AppContext.getAppData().getFeatureConfig().isAppLogNew()) {
            JsonBuilder json = new JsonBuilder();
            String category = mCategory;
            json.put("group_id", mCurrentArticle != null ? mCurrentArticle.groupId : 0L)
                    .put("item_id", mCurrentArticle != null ? mCurrentArticle.itemId : 0L)
                    .put("aggr_type", mCurrentArticle != null ? mCurrentArticle.aggrType : 0)
                    .put("ad_id", mAdId)
                    .put("log_pb", mLogPb);
            if (mCurrentArticle != null) {
                json.put("author_id", mCurrentArticle.getAuthorId());
            }
            // Maps the label to enter_from and category_name. With category news the label
            // click_news becomes click_category with category news; click_headline keeps
            // mCategory; an override such as click_related gives category related after the first
            // click_ prefix is removed.
            if (label.equals("click_" + mCategory)) {
                label = "click_category";
                category = mCategory;
            } else if (label.equals("click_headline")) {
                category = mCategory;
            } else {
                category = label.replaceFirst("click_", "");
            }
            // Search fields are only added when playDetail received a non-zero search_result_id in
            // its extra.
            if (mSearchResultId != 0) {
                json.put("search_result_id", mSearchResultId).put("query", mSearchQuery).put("source", mSearchSource);
            }
            json.put("enter_from", label).put("category_name", category);
            if (AppContext.getAppData().getFeatureConfig().isApplogStaging()) {
                json.put("_staging_flag", 1);
            }
            json.putAll(extra);

            EventTracker.onEvent(tag, json.build());
        }
    }

    /**
     * Stores the fetched container and source, then applies the chosen clarity to the clarity
     * menu, the layout size and, when an engine exists, the engine's resolution. If no info is
     * chosen, only the container and source change.
     */
    private void applyVideoInfo(VideoInfoContainer videoInfoContainer) {
        if (videoInfoContainer != null) {
            mVideoInfoContainer = videoInfoContainer;
            mVideoInfoSource = videoInfoContainer.source;
            VideoInfo videoInfo = selectVideoInfo(mVideoInfoSource);
            if (videoInfo != null) {
                mMediaLayout.restoreClaritySelectByCache(VideoClarityHelper.getDefinitionStr(videoInfo.definition),
                        VideoClarityHelper.getSupportVideoInfos(mVideoInfoSource));
                mMediaLayout.setSelectClarityItem(videoInfo, null);
                mClarityName = videoInfo.definition;
                mMediaLayout.setVideoSize(videoInfo.width, videoInfo.height);
                mMediaLayout.setPlayerSurfaceViewSize(true);
                mVideoWidth = videoInfo.width;
                mVideoHeight = videoInfo.height;
                if (mVideoPlayer != null) {
                    // The definition is converted to its display label and then to a Resolution
                    // through toResolution, so the engine plays the same clarity the menu shows.
                    mVideoPlayer.setResolution(toResolution(VideoClarityHelper.getDefinitionStr(videoInfo.definition)));
                }
            }
        }
    }

    /**
     * Logs with the application instance as context, so it still works after the hosting activity
     * is gone.
     */
    private void sendEventLog(String tag, JSONObject extra) {
        sendClickLog(NewMediaApp.getInst(), tag, extra);
    }

    /**
     * Adds clarity fields to json only when fetched info exists: the number of clarities, the
     * user's choice (AUTO or a label from the default setting: 0 gives 720p, 1 gives 480p,
     * anything else 360p), the clarity in use and the change time as a percent of duration.
     * mClarityChangeTime is cleared after each write so it is not reported twice.
     */
    private void fillClarityInfo(JSONObject json) {
        if (mVideoInfoContainer != null && mVideoInfoContainer.source != null && json != null) {
            try {
                json.put("clarity_num", mMediaLayout.getClarityCount());
                if (VideoClarityHelper.isAutoMode()) {
                    json.put("clarity_choose", "AUTO");
                } else {
                    String clarity;
                    switch (VideoClarityHelper.getDefaultVideoClarity()) {
                        case 0:
                            clarity = "720p";
                            break;
                        case 1:
                            clarity = "480p";
                            break;
                        default:
                            clarity = "360p";
                            break;
                    }
                    json.put("clarity_choose", clarity);
                }
                json.put("clarity_actual", mClarityName);
                json.put("clarity_change_time", "" + MediaHelper.timeToPercent(mClarityChangeTime, mDuration));
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // reset for next time
            mClarityChangeTime = 0;
        }
    }

    /**
     * Common teardown. It returns early when no context remains, or, without a reset, for a feed
     * video opened toward a related video. Otherwise it saves the resume position, releases the
     * engine, leaves or hands over fullscreen, detaches the list views, reports stats and break
     * logs, notifies the close listener and resets per-playback fields. Callers that need the old
     * fields, such as logging, must use them before calling this.
     */
    private void releasePlayer(boolean isResetState, boolean clearRelated) {
        VideoLogManager.addRecentLog("releaseMedia" + isResetState);
        VideoCacheManager.inst().cancelPreDownload();
        if (mMediaLayout != null) {
            mMediaLayout.setKeepScreenOn(false);
            // Screen-on and auto-rotate are turned off before the availability check, so even an
            // unavailable controller stops keeping the screen on.
            mMediaLayout.disableAutoRotate();
        }

        if (!isAvailable()) {
            return;
        }

        // When returning from a related video in feed mode, only a reset release (isResetState
        // true) tears the player down.
        if (!isResetState && mFeedMode && mReturnFromRelated) {
            return;
        }

        if (mVideoPlayer != null) {
            if (!mPlayCompleted) {
                // The position is read before release because getCurrentPlayPosition returns -1
                // unless the engine reports playing or paused; it is saved only for the video
                // VideoPref remembers as last.
                long position = getCurrentPlayPosition();
                if (position > 0 && !StringUtils.isEmpty(mVideoId) && TextUtils.equals(mVideoId, VideoPref.getLastVideoId())) {
                    VideoPref.setLastVideoPos(position);
                }
            }
            mVideoPlayer.release();
        }

        // In detail mode the auto-play helper may take over the fullscreen layout for the next
        // video; only then does the layout stay fullscreen. Otherwise fullscreen is left, portrait
        // is restored and the listener is told.
        if (!mFeedMode && !mLive && !isAutoPlayBlocked()
                && mAutoPlayHelper != null
                && mAutoPlayHelper.updateAutoNextFlag(mFullScreen, isAd(), mThirdPartnerData)
                && mFullScreen) {
            mAutoPlayHelper.resetLayout(mMediaLayout, false);
        } else {
            if (mMediaLayout != null) {
                mMediaLayout.dismissNoWifiNoticeDialog();
                if (mFullScreen) {
                    mFullScreen = !mFullScreen;
                    mMediaLayout.exitFullScreen(mMediaContainer);
                    requestOrienation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    IVideoFullscreen fullscreenListener = mFullScreenListenerRef != null ? mFullScreenListenerRef.get() : null;
                    if (fullscreenListener != null) {
                        fullscreenListener.onFullscreen(mFullScreen);
                    }
                }
                mMediaLayout.releaseMediaPlayer();
            }
        }
        cancelDismissToolBar();

        if (mContentViewRef != null) {
            mContentViewRef.clear();
        }

        if (mRelatedViewRef != null) {
            View relatedView = mRelatedViewRef.get();
            // Related videos are shown in a RelativeLayout container, which is emptied and hidden
            // so the list row no longer shows the end panel.
            if (relatedView != null && relatedView instanceof RelativeLayout) {
                ((RelativeLayout) relatedView).removeAllViews();
                relatedView.setVisibility(View.GONE);
            }
            mRelatedViewRef.clear();
        }
        mBindedTag = null;

        if (mPlayStats != null && !StringUtils.isEmpty(mVideoId)) {
            // Reported before the fields below are reset, with the completion flag of the playback
            // that is ending.
            mPlayStats.report(mPlayCompleted);
        }
        // Splash playback skips all break logging here; its break event is sent by
        // releaseMediaFromSplash.
        if (!mSplashMode) {
            if (!mPlayCompleted && !StringUtils.isEmpty(mVideoId)) {
                if (!mFeedMode || (mFeedMode && !isDirectPlay())) {
                    mPlayLogger.log(mFeedMode ? "feed_break" : "detail_break");
                }
            }

            JSONObject json_1 = new JSONObject();
            try {
                // Closes the open playing span so duration includes time up to this release; the
                // reported duration excludes buffering time in mSmallPlayTime.
                if (mResumeTimestamp > 0) {
                    mPlayedDuration += System.currentTimeMillis()
                            - mResumeTimestamp;
                    mResumeTimestamp = 0;
                }
                json_1.put("duration", mPlayedDuration - mSmallPlayTime);
                json_1.put("percent", MediaHelper.timeToPercent(mCurrentPosition, mDuration));
                json_1.put("small_play_time", mSmallPlayTime);
                json_1.put("log_extra", mLogExtra);
                if (mCurrentArticle != null && mCurrentArticle.videoSubjectId > 0) {
                    json_1.put("video_subject_id", mCurrentArticle.videoSubjectId);
                }
            } catch (Exception ignored) {
            }

            // send ad event
            if (!mPlayCompleted && mAdId > 0 && !StringUtils.isEmpty(mVideoId)) {
                if (!mFeedMode || (mFeedMode && !isDirectPlay())) {
                    if (isPatchVideo()) {
                        AdEventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", mFeedMode ? "patch_feed_break" : "patch_detail_break", mAdId, 0L, json_1, 0);
                    } else {
                        AdEventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", mFeedMode ? "feed_break" : "detail_break", mAdId, 0L, json_1, 0);
                    }
                }
            }

            if (!mPlayCompleted && mCurrentArticle != null) {
                try {
                    json_1.put("position", mFeedMode ? "list" : "detail");
                    json_1.put("item_id", mCurrentArticle.itemId);
                    json_1.put("aggr_type", mCurrentArticle.aggrType);
                    if (mCurrentArticle.videoSubjectId > 0) {
                        json_1.put("video_subject_id", mCurrentArticle.videoSubjectId);
                    }

                    fillClarityInfo(json_1);
                } catch (JSONException ignored) {
                }

                // Feed auto-play keeps its own over event with the raw played duration: an ad
                // sends feed_auto_over through the ad logger, otherwise a video_over event is sent
                // unless the detail auto-play helper is active, and a user who entered detail also
                // gets a video_over click log.
                if (mDirectPlay && mFeedMode) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("duration", mPlayedDuration);
                        json.put("percent", MediaHelper.timeToPercent(mCurrentPosition, mDuration));
                        json.put("log_extra", mLogExtra);
                        json.put("position", mFeedMode ? "list" : "detail");
                        json.put("item_id", mCurrentArticle.itemId);
                        if (mCurrentArticle.videoSubjectId > 0) {
                            json.put("video_subject_id", mCurrentArticle.videoSubjectId);
                        }

                        fillClarityInfo(json);
                    } catch (JSONException ignored) {
                    }

                    if (mAdId > 0) {
                        AdEventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", "feed_auto_over", mAdId, 0L, json, 2);
                    } else {
                        if (!isDetailAutoPlay()) {
                            EventLogger.onEvent(NewMediaApp.getInst(), "video_over", "feed_auto_over", mCurrentArticle.groupId, 0L, json);
                        } else {
                            if (!mFeedMode && mAutoPlayHelper != null) {
                                Context context = mContextRef == null ? null : mContextRef.get();
                                mAutoPlayHelper.reportStayPage(context, getCategoryLabel("click"), mCurrentArticle, mAdId, json_1);
                            }
                        }
                    }

                    if (mEnteredDetail) {
                        sendEventLog("video_over", json_1);
                    }

                } else {
                    // Non-auto-play in either mode: a normal video_over click log, or the helper's
                    // stay-page report when detail auto-play is active.
                    if (!isDetailAutoPlay()) {
                        sendEventLog("video_over", json_1);
                    } else {
                        if (!mFeedMode && mAutoPlayHelper != null) {
                            mAutoPlayHelper.reportStayPage(mContextRef == null ? null : mContextRef.get(), getCategoryLabel("click"), mCurrentArticle, mAdId, json_1);
                        }
                    }
                }
            }
        }

        ICloseListener closeListener = null;
        if (mCloseListenerRef != null) {
            closeListener = mCloseListenerRef.get();
        }
        // Only a close requested by handleBackClick in detail mode reaches the listener here, with
        // true; other closes go through notifyClose with false.
        if (!mFeedMode && closeListener != null && mCloseRequested) {
            mCloseRequested = false;
            closeListener.onClose(true);
        }

        // From here the controller returns to idle: the engine reference and per-playback fields
        // are reset, the network receiver and queued starts are dropped and audio focus is
        // released. mAdId, mLogExtra and the listeners survive.
        mVideoPlayer = null;
        mDirectPlay = false;
        mEnteredDetail = false;
        mAdLandingUrl = null;
        mCategory = null;
        mPlayedDuration = 0;
        mResumeTimestamp = 0;
        mCurrentPosition = 0;
        mDuration = 0;
        mPlayCompleted = false;
        mPrepared = false;
        mError = false;
        mSeekPosition = 0;
        mVideoSource = null;
        mRetryCount = 0;
        mSeekPendingFlag = false;
        // -1 marks no pending resume for the next start.
        mResumePosition = -1;
        mVideoHeight = 0;
        mVideoWidth = 0;
        mVideoId = null;
        mCloseRequested = false;
        mSmallPlayTime = 0;
        // -1 matches none of the kinds handlePlayEnd branches on, so a later end runs its default
        // branch.
        mVideoType = -1;
        mCurrentArticle = null;
        mThirdPartnerListenerRef = null;
        mThirdPartnerData = null;
        mSurfaceAttached = false;
        mPatchMode = false;
        mLastPatchTick = 0;
        mPlayLeftSeconds = 0;
        mAdLeftSeconds = 0;
        mPendingFlag = false;
        mSplashMode = false;
        mLive = false;
        mCachedDuration = 0;
        mRetryAttempts = 0;
        unregisterNetworkReceiver();
        clearPendingRunnables();
        abandonAudioFocus();
        clearView();
        mPlayFailed = false;
    }

    /**
     * Delegates to the layout to decide whether a seek-bar percent lies beyond the buffered range;
     * callers then show loading.
     */
    private boolean outOfBuffer(int percent) {
        return mMediaLayout.outOfBuffer(percent);
    }

    /**
     * Auto-play counts as enabled for the article, or for any article while the cache controller's
     * debug switch is on.
     */
    private static boolean isAutoPlayEnabled(Article article) {
        return article.isAutoPlayEnabled() || VideoCacheController.isDebugOpen();
    }

    /**
     * Maps three fixed clarity labels to SuperHigh, High and Standard; any other label, including
     * null, falls back to Standard.
     */
    private Resolution toResolution(String clarity) {
        if (TextUtils.equals(clarity, "\u9ad8\u6e05")) {
            return Resolution.SuperHigh;
        } else if (TextUtils.equals(clarity, "\u6d41\u7545")) {
            return Resolution.High;
        } else if (TextUtils.equals(clarity, "\u6781\u901f")) {
            return Resolution.Standard;
        }

        return Resolution.Standard;
    }

    /**
     * Drops the shared instance without releasing it, so a caller should release media first.
     */
    public static void resetInstance() {
        sInstance = null;
    }

    /**
     * Runs at the end of playback, for normal completion and after errors. It forgets the saved
     * position, updates the detail page and fullscreen state, shows the end UI (replay toolbar,
     * partner banner, related videos or end cover), marks completion, handles errors with a toast
     * and release, logs over events and then decides by video kind how much state to keep. code is
     * only used to pick the error toast text.
     */
    private void handlePlayEnd(int code) {
        // A finished video should not resume, so the remembered id and position are cleared, but
        // only when they belong to this video.
        if (TextUtils.equals(mVideoId, VideoPref.getLastVideoId())) {
            VideoPref.setLastVideoId(null);
            VideoPref.setLastVideoPos(-1L);
        }
        IDetailPageListener detailListener = mDetailListenerRef == null ? null : mDetailListenerRef.get();
        if (!mFeedMode && detailListener != null) {
            detailListener.setVideoCompleted(true);
        }

        if (!isAvailable()) {
            return;
        }

        Context context = mContextRef.get();

        // Stops when the host is not a LifecycleHost or is destroyed, since the rest touches views
        // and resources of that host.
        if (!(context instanceof LifecycleHost) || mMediaLayout == null || ((LifecycleHost) context).isDestroyed()) {
            return;
        }

        if (!mFeedMode && !mLive && !isAutoPlayBlocked()
                && mAutoPlayHelper != null
                && mAutoPlayHelper.updateAutoNextFlag(mFullScreen, isAd(), mThirdPartnerData)
                && mFullScreen) {
            mAutoPlayHelper.resetLayout(mMediaLayout, false);
        } else {
            // Without an auto-next handover, fullscreen is left at the end, and the detail page,
            // the fullscreen listener and the play log are told.
            if (mFullScreen && (!isAutoPlayBlocked() || mThirdPartnerData != null)) {
                mFullScreen = false;
                if (!mFeedMode && detailListener != null)
                    detailListener.onFullScreenChanged(mFullScreen);
                if (mMediaLayout != null)
                    mMediaLayout.exitFullScreen(mMediaContainer);
                requestOrienation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                IVideoFullscreen fullscreenListener = mFullScreenListenerRef != null ? mFullScreenListenerRef.get() : null;
                if (fullscreenListener != null) {
                    fullscreenListener.onFullscreen(mFullScreen);
                }
                if (mPlayLogger != null) {
                    mPlayLogger.log(mFeedMode ? "feed_fullscreen_exit_normal" : "detail_fullscreen_exit_normal");
                }
            }
        }
        mMediaLayout.disableAutoRotate();

        mMediaLayout.setKeepScreenOn(false);
        cancelDismissToolBar();
        mMediaLayout.setPlayIcon(true, mLive);

        // A feed auto-play video frees its media surface at the end, while other videos keep the
        // last frame and show a full progress bar with the cached total time.
        if (mFeedMode && isDirectPlay()) {
            mMediaLayout.releaseMediaPlayer();
        } else {
            mMediaLayout.setSeekProgress(100);
            mMediaLayout.setTimeDesc(mCachedDuration, mCachedDuration);
            mMediaLayout.removeDismissToolBarMsg();
            // The partner banner needs a package, an open URL and a download URL; the installed
            // check chooses between the open and the download image and the matching show event.
            if (mThirdPartnerData != null
                    && !TextUtils.isEmpty(mThirdPartnerData.packageName)
                    && !TextUtils.isEmpty(mThirdPartnerData.androidOpenUrl)
                    && !TextUtils.isEmpty(mThirdPartnerData.androidDownloadUrl)) {
                boolean isInstalled = PathUtils.isAppInstalled(AppBaseApplication.getInst(), mThirdPartnerData.packageName);
                String imageUrl;
                if (isInstalled) {
                    imageUrl = mThirdPartnerData.inBannerOpenImgUrl;
                } else {
                    imageUrl = mThirdPartnerData.inBannerDownloadImgUrl;
                }
                mMediaLayout.setThirdImageUrl(imageUrl);
                if (mThirdPartnerListenerRef != null) {
                    IThirdPartnerListner listener = mThirdPartnerListenerRef.get();
                    if (listener != null) {
                        listener.onShowEvent(isInstalled ? "player_show_jump" : "player_show_download");
                    }
                }
                mMediaLayout.showToolBar(true, true, false);
            } else if (mPatchMode) {
                mMediaLayout.showToolBar(true, false, !isPatchVideo());
            } else {
                mMediaLayout.showToolBar(true);
            }
            mMediaLayout.dismissLoading();
            mMediaLayout.trySetTitleVisiable(mFeedMode);
        }
        if (mLive) {
            mMediaLayout.showLiveError(context.getResources().getString(R.string.video_live_error), !mFeedMode);
        }

        // Related videos and the new-style cover are shown only after a clean end and only for
        // articles with a positive group id; the new cover is further limited to non-ad, non-live,
        // non-partner videos when the feature is on.
        if (!mError) {
            if (mCurrentArticle != null && mCurrentArticle.groupId > 0) {
                View relatedContainer = mRelatedViewRef == null ? null : mRelatedViewRef.get();
                mMediaLayout.showRelatedVideo(getBindedTag(), relatedContainer);
                if (AppContext.getAppData().getFeatureConfig().isUseVideoFinishNewUI()
                        && mAdId <= 0 && !mLive && mThirdPartnerData == null) {
                    mMediaLayout.showNewCover(mCurrentArticle);
                }
            }
        }

        mPlayCompleted = true;
        JSONObject jsonStat = null;
        long videoTime = 0;
        if (mPlayStats != null) {
            // Stopping more than 2000 ms before the known duration counts as an early end, for
            // example 60000 ms total with position 57000 ms.
            if (mDuration - mCurrentPosition > 2000) {
                mPlayStats.onEarlyEnd();
            }
            jsonStat = mPlayStats.getStatJson(mError);
            if (jsonStat != null && jsonStat.has("vt")) {
                try {
                    videoTime = jsonStat.getLong("vt");
                } catch (Exception ignored) {
                }
            }
        }

        // Error path. The local-path retry restarts playback without logging when a local copy
        // exists. Otherwise the toast suffix is chosen in order: no network, then code -10000,
        // then anything else. The video may be marked failed in the cache, diagnosis may start,
        // and the player is released with reset off.
        if (mError) {
            String localVideoPath = getLocalVideoPath();
            if (!StringUtils.isEmpty(localVideoPath)) {
                if (mPrepared && VideoRotateUtils.shouldResumeOnRetry()) {
                    mResumePosition = getCurrentPlayPosition();
                }
                mRetryAttempts++;
                mError = false;
                mPlayFailed = false;
                startPlayback(MediaHelper.getVideoSource(localVideoPath));
                return;
            }
            String error = null;

            if (!NetworkInfoUtils.isNetworkAvailable(context)) {
                error = context.getString(R.string.video_play_error) + "-977";
            } else if (code == -10000) {
                error = context.getString(R.string.video_play_error) + "-976";
            } else {
                error = context.getString(R.string.video_play_error) + "-975";
            }
            if (mVideoInfoContainer != null && !StringUtils.isEmpty(mVideoId) && mPlayFailed) {
                mPlayFailed = false;
                VideoCacheController.getInstance().setPlayFailFlag(mVideoId);
            }

            DimensionUtils.showToast(context, R.drawable.ic_toast_error, error);

            if (AppContext.getAppData().getFeatureConfig().isVideoDiagnosisEnabled()) {
                new VideoDiagnosisTask(mVideoId, mVideoSource, error, mDiagnosisDetail, jsonStat).start();
            }

            // releasePlayer clears mCurrentArticle and the engine, so after an error the
            // article-based over logs below are skipped and only the ad and splash events that
            // need no article still run.
            releasePlayer(false, true);
        }
        if (mPlayLogger != null) {
            if (!mFeedMode || (mFeedMode && !isDirectPlay())) {
                mPlayLogger.log(mFeedMode ? "feed_over" : "detail_over");
            }
            if (mFeedMode && isDirectPlay() && mEnteredDetail) {
                mPlayLogger.log("feed_over");
            }
        }

        JSONObject json = new JSONObject();
        try {
            // Closes the playing span and any open buffering span; buffering time is moved into
            // mSmallPlayTime and removed from the reported duration.
            if (mResumeTimestamp > 0) {
                mPlayedDuration += System.currentTimeMillis() - mResumeTimestamp;
                mResumeTimestamp = 0;
            }
            if (mBufferStartTime > 0) {
                mBufferDuration = System.currentTimeMillis() - mBufferStartTime;
                mSmallPlayTime += mBufferDuration;
                mBufferStartTime = 0;
            }

            json.put("duration", mPlayedDuration - mSmallPlayTime);
            // mPlayCompleted was set above, so percent is reported as 100 on this path.
            if (mPlayCompleted) {
                json.put("percent", 100);
            } else {
                json.put("percent", MediaHelper.timeToPercent(mCurrentPosition, mDuration));
            }
            json.put("small_play_time", mSmallPlayTime);
            json.put("log_extra", mLogExtra);
            if (mCurrentArticle != null && mCurrentArticle.videoSubjectId > 0) {
                json.put("video_subject_id", mCurrentArticle.videoSubjectId);
            }
        } catch (Exception ignored) {
        }

        // A splash listener gets the raw played duration and the position percent, before ad
        // logging.
        if (mSplashAdListenerRef != null) {
            ISplashAdListener listener = mSplashAdListenerRef.get();
            if (listener != null) {
                listener.onComplete(mPlayedDuration, MediaHelper.timeToPercent(mCurrentPosition, mDuration));
            }
        }

        // Ad over events follow the same feed/detail and patch rules as the break events; splash
        // ads instead send play_over with the played percent of duration.
        if (mAdId > 0) {
            if (!mSplashMode) {
                if (!mFeedMode || (mFeedMode && !isDirectPlay())) {
                    if (isPatchVideo()) {
                        AdEventLogger.onEvent(context, "embeded_ad", mFeedMode ? "patch_feed_over" : "patch_detail_over", mAdId, 0L, json, 0);
                    } else {
                        AdEventLogger.onEvent(context, "embeded_ad", mFeedMode ? "feed_over" : "detail_over", mAdId, 0L, json, 0);
                    }
                }
                if (mFeedMode && isDirectPlay() && mEnteredDetail) {
                    AdEventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", isPatchVideo() ? "patch_feed_over" : "feed_over", mAdId, 0L, json, 0);
                }
            } else {
                JSONObject splash = null;
                try {
                    splash = new JSONObject();
                    splash.put("log_extra", mLogExtra);
                    splash.put("duration", mPlayedDuration);
                    splash.put("percent", MediaHelper.timeToPercent(mPlayedDuration, mDuration));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AdEventLogger.onEvent(NewMediaApp.getInst(), "splash_ad", "play_over", mAdId, 0L, splash, 3);
            }
        }

        try {
            json.put("position", mFeedMode ? "list" : "detail");
            fillClarityInfo(json);
        } catch (JSONException ignored) {
        }

        if (mCurrentArticle != null) {
            try {
                json.put("item_id", mCurrentArticle.itemId);
                json.put("aggr_type", mCurrentArticle.aggrType);
            } catch (JSONException ignored) {
            }

            if (!mFeedMode || (mFeedMode && !isDirectPlay())) {
                if (!isDetailAutoPlay()) {
                    sendClickLog(context, "video_over", json);
                } else {
                    if (!mFeedMode && mAutoPlayHelper != null) {
                        Context c = mContextRef == null ? null : mContextRef.get();
                        mAutoPlayHelper.reportStayPage(c, getCategoryLabel("click"), mCurrentArticle, mAdId, json);
                    }
                }
            }

            // Auto-played videos also send a tagged over event: feed_play_over,
            // feed_back_play_over after entering detail, or auto_detail_play_over in detail mode.
            if (mDirectPlay) {
                JSONObject videoOverJson = new JSONObject();

                try {
                    videoOverJson.put("duration", mPlayedDuration);
                    videoOverJson.put("percent", MediaHelper.timeToPercent(mCurrentPosition, mDuration));
                    videoOverJson.put("log_extra", mLogExtra);
                    videoOverJson.put("position", mFeedMode ? "list" : "detail");
                    videoOverJson.put("item_id", mCurrentArticle.itemId);
                    if (mCurrentArticle.videoSubjectId > 0) {
                        videoOverJson.put("video_subject_id", mCurrentArticle.videoSubjectId);
                    }
                    fillClarityInfo(videoOverJson);
                } catch (Exception ignored) {
                }

                String tag = mFeedMode ? (mEnteredDetail ? "feed_back_play_over" : "feed_play_over") : "auto_detail_play_over";

                if (mAdId > 0) {
                    AdEventLogger.onEvent(context, "embeded_ad", tag, mAdId, 0L, videoOverJson, 0);
                } else {
                    EventLogger.onEvent(context, "video_over", tag, mCurrentArticle.groupId, 0L, videoOverJson);
                }
                if (mFeedMode && mEnteredDetail) {
                    sendClickLog(context, "video_over", json);
                }
            }
        }

        // Feed auto-play releases fully after the end, so the next row starts clean.
        if (isDirectPlay() && mFeedMode) {
            releaseMedia();
            mPlayedDuration = 0;
            mSmallPlayTime = 0;
        }

        IDetailPageListener listener = mDetailListenerRef != null ? mDetailListenerRef.get() : null;
        // Kind-specific follow-up. Kind 1 keeps the engine and rearms stats for the same id. Kind
        // 3 either rearms for looping or stops the toolbar timer. Kind 2 releases the engine and
        // resets playback fields without the full releasePlayer. Any other kind may let the
        // auto-play helper start the next video in detail mode.
        if (mVideoType == 1) {
            mPlayedDuration = 0;
            mSmallPlayTime = 0;
            if (mPlayStats != null) {
                mPlayStats.setVideoId(mVideoId);
                mPlayStats.setVideoTime(videoTime);
            }
            if (mCurrentArticle != null) {
                mPlayFailed = isAutoPlayEnabled(mCurrentArticle);
            }
        } else if (mVideoType == 3) {
            if (isLoopEnabled()) {
                mPlayedDuration = 0;
                mSmallPlayTime = 0;
                if (mPlayStats != null) {
                    mPlayStats.setVideoId(mVideoId);
                }
            } else {
                cancelDismissToolBar();
                mPausedFromList = false;
            }
        } else if (mVideoType == 2) {
            if (mVideoPlayer != null) {
                mVideoPlayer.release();
                mVideoPlayer = null;
            }
            cancelDismissToolBar();
            mPlayedDuration = 0;
            mResumeTimestamp = 0;
            mCurrentPosition = 0;
            mDuration = 0;
            mPlayCompleted = false;
            mPrepared = false;
            mError = false;
            mSeekPosition = 0;
            mSeekPendingFlag = false;
            mResumePosition = -1;
            mVideoHeight = 0;
            mVideoWidth = 0;
            mVideoType = -1;
            mPatchMode = false;
            mLastPatchTick = 0;
            mPlayLeftSeconds = 0;
            mAdLeftSeconds = 0;
            mAdId = 0;
            mPausedFromList = false;
            unregisterNetworkReceiver();
            clearPendingRunnables();
        } else {
            mPlayedDuration = 0;
            mSmallPlayTime = 0;
            // Auto-next in detail needs an eligible article, no partner banner and either a non-ad
            // or a patch video.
            if (mAutoPlayHelper != null && !isAutoPlayBlocked() && !mFeedMode && !mLive
                    && FeedItemUtils.isAutoPlayEligible(mCurrentArticle) && mThirdPartnerData == null
                    && (!isAd() || isPatchVideo())) {
                mAutoPlayHelper.handleVideoEnd(this, context, mFullScreen);
            }
        }
    }

    /**
     * Prepares the layout for the play mode (feed auto-play, patch, live or normal), sets the ad
     * landing button, applies a remembered resume position and starts the engine. If the surface
     * is not ready yet, the start is queued as a PlayRunnable for surfaceCreated or
     * textureViewCreated to run.
     */
    private void startPlayback(String videoSource) {
        if (!isAvailable())
            return;
        mResumeOnly = false;
        mVideoSource = videoSource;
        if (mFeedMode && isDirectPlay()) {
            mMediaLayout.setDirectPlay(true);
            mMediaLayout.dismissToolBar(false, false);
            mMediaLayout.trySetTitleVisiable(false);
        } else if (mPatchMode) {
            mMediaLayout.dismissToolBar(false, !isPatchVideo());
            mMediaLayout.trySetTitleVisiable(false);
        } else if (mLive) {
            mMediaLayout.dismissToolBar(false, false);
        } else {
            mMediaLayout.setDirectPlay(false);
            mMediaLayout.showToolBar(false);
            mMediaLayout.trySetTitleVisiable(mFeedMode && !isFullScreen());
        }
        if (mAdId > 0 && !mFeedMode && !StringUtils.isEmpty(mAdLandingUrl) && !isPatchVideo()) {
            mMediaLayout.setAdGoLanding(true);
        } else {
            mMediaLayout.setAdGoLanding(false);
        }
        mMediaLayout.dismissCover();
        mMediaLayout.setPlayerSurfaceViewSize(!mPatchMode);
        Logger.d(TAG, "Get Video Source: " + mVideoSource);
        mMediaLayout.setPlayIcon(false, false);
        // Resume from VideoPref only when resume play is enabled and this is the remembered video;
        // this overrides any position set earlier.
        if (AppContext.getAppData().isResumePlayEnabled()
                && TextUtils.equals(mVideoId, VideoPref.getLastVideoId())) {
            mResumePosition = VideoPref.getLastVideoPos();
        }
        // Both branches hide and re-show the surface view before starting or queueing, so the
        // layout shows a visible surface for the new engine.
        if (mSurfaceReady) {
            mSurfaceAttached = true;
            mMediaLayout.setSurfaceViewVisible(View.GONE);
            mMediaLayout.setSurfaceViewVisible(View.VISIBLE);
            startPlayer(true);
        } else {
            mSurfaceAttached = false;
            mSurfaceReady = false;
            mMediaLayout.setSurfaceViewVisible(View.GONE);
            mMediaLayout.setSurfaceViewVisible(View.VISIBLE);
            runWhenSurfaceReady(new PlayRunnable(this));
        }
    }

    /**
     * Places the splash player at the given top and left margins, pinned to the top-left, when the
     * layout uses FrameLayout params; other params are left as they are and only logged.
     */
    private void updateSplashPosition(int paddingTop, int paddingLeft) {
        if (mMediaLayout.getLayoutParams() instanceof FrameLayout.LayoutParams && null != mMediaContainer) {
            mMediaContainer.getLocationInWindow(mContainerLocation);
            FrameLayout.LayoutParams params = mMediaLayout.getLayoutParams();
            if (params != null) {
                params.topMargin = paddingTop;
                params.leftMargin = paddingLeft;
                params.gravity = Gravity.TOP | Gravity.LEFT;
                mMediaLayout.setLayoutParams(params);
            }
        } else {
            Logger.d(TAG, "syncPositionForSplash layout params!");
        }
    }

    /**
     * Pushes a position and duration in milliseconds into the time text and seek bar, saves the
     * resume position for the remembered video and runs the patch countdown. Feed auto-play skips
     * all of it.
     */
    private void updateProgress(long position, long duration) {
        if (mFeedMode && isDirectPlay()) {
            return;
        }

        if (mPlayLeftSeconds <= 0) {
            // The countdown starts from the whole seconds of duration, for example 90000 ms gives
            // 90, and only when it is not already positive.
            mPlayLeftSeconds = (int) duration / 1000;
        }
        mDuration = duration;
        mCurrentPosition = position;
        mMediaLayout.setTimeDesc(position, duration);

        int progress = MediaHelper.timeToPercent(position, duration);

        mMediaLayout.setSeekProgress(progress);

        if (TextUtils.equals(mVideoId, VideoPref.getLastVideoId())) {
            VideoPref.setLastVideoPos(position);
        }

        if (!isPatchVideo()) {
            mCachedDuration = mDuration;
        }

        if (isPatchVideo()) {
            // The subtraction is cast to int before dividing. From tick 2000 to position 5300 that
            // gives 3 seconds, the tick moves to 5300 and both countdowns drop by 3; under one
            // second nothing changes.
            int secs = (int) (position - mLastPatchTick) / 1000;
            if (secs > 0) {
                mLastPatchTick = position;
                mPlayLeftSeconds -= secs;
                mAdLeftSeconds -= secs;

                // The layout gets the remaining video seconds, and the ad countdown only while it
                // is positive; -1 hides it.
                if (mAdLeftSeconds > 0) {
                    mMediaLayout.updateAdLeftTime((int) ((duration - position) / 1000L), mAdLeftSeconds);
                } else {
                    mMediaLayout.updateAdLeftTime((int) ((duration - position) / 1000L), -1);
                }
            }
        }
    }

    /**
     * Restarts the 800 ms timer for hiding the toolbar; cancelling first keeps only one timer
     * pending.
     */
    void scheduleDismissToolBar() {
        cancelDismissToolBar();
        mHandler.postDelayed(mDismissToolBarRunnable, 800L);
    }

    void cancelDismissToolBar() {
        mHandler.removeCallbacks(mDismissToolBarRunnable);
    }

    /**
     * Registers for pop-up show-state events when the layout can auto-rotate, so
     * AutoRotateCallback can pause rotation while a pop-up is shown. One callback object is reused
     * across calls.
     */
    protected void registerAutoRotateCallback() {
        if (mMediaLayout != null && mMediaLayout.isAutoRotateEnabled()) {
            if (mAutoRotateCallback == null) {
                mAutoRotateCallback = new AutoRotateCallback(this);
            }
            EventDispatcher.register(BaseAppData.POP_UI_SHOW_STATE_CHANGED_TYPE, mAutoRotateCallback);
        } else {
            if (mAutoRotateCallback != null) {
                EventDispatcher.register(BaseAppData.POP_UI_SHOW_STATE_CHANGED_TYPE, mAutoRotateCallback);
            }
        }
    }

    /**
     * Creates the queue on first use; nothing here removes duplicates, so queuing the same kind of
     * runnable twice runs it twice.
     */
    private void addPendingRunnable(Runnable runnable) {
        if (mPendingRunnables == null) {
            mPendingRunnables = new ArrayList<>();
        }
        mPendingRunnables.add(runnable);
    }

    /**
     * Resume playback on pause.
     */
    private void resumePlayback() {
        // Replays a completed video or resumes a paused one. A completed video is logged as a new
        // play, and ad videos log either a play or a continue event. The toolbar timer is
        // restarted after startPlayer so the toolbar hides shortly after playback resumes.
        mMediaLayout.sendDismissToolBarMsg();
        mHandler.removeMessages(MSG_SHOW_PROGRESS);
        if (isVideoPlaybackCompleted()) {
            mPlayLogger.log(mFeedMode ? "feed_play" : "detail_play");
        }
        // haveView false means the stored resume position is not applied, and the playing span
        // starts here.
        startPlayer(false);
        mMediaLayout.sendDismissToolBarMsg();
        cancelDismissToolBar();
        scheduleDismissToolBar();

        JSONObject json = null;
        try {
            json = new JSONObject();
            if (mFeedMode) {
                json.put("position", "list");
            } else {
                json.put("position", "detail");
            }
        } catch (JSONException ignored) {
        }
        sendEventLog("video_play", json);
        if (mAdId > 0) {
            if (isVideoPlaybackCompleted()) {
                AdEventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", mFeedMode ? "feed_play" : "detail_play", mAdId, 0L, mAdExtraJson, 0);
            } else {
                EventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", mFeedMode ? "feed_continue" : "detail_continue", mAdId, 0L, mAdExtraJson);
            }
        }
    }

    private void initState() {
        // TextureView use is tied to API level 17; onPrepared reads this to decide who dismisses
        // the loading view.
        mSupportsTextureView = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
        mPlayLogger = new PlayLogger(AppBaseApplication.getInst());
    }

    /**
     * Registers the connectivity receiver once against the application context. The flag is set
     * before the call, so a failed registration still counts as registered and the later
     * unregister only swallows its exception.
     */
    private void registerNetworkReceiver() {
        if (!mReceiverRegistered) {
            Context context = NewMediaApp.getInst();
            mReceiverRegistered = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            try {
                context.registerReceiver(mNetworkReceiver, intentFilter);
            } catch (Exception ignored) {
            }
        }
    }

    private void unregisterNetworkReceiver() {
        if (mReceiverRegistered) {
            Context context = NewMediaApp.getInst();
            mReceiverRegistered = false;
            try {
                context.unregisterReceiver(mNetworkReceiver);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Starts a new stats session as millis_deviceId and resets the session flag; each play call
     * does this before creating PlayStats.
     */
    private void newSession() {
        mSessionId = System.currentTimeMillis() + "_" + AppLog.getDeviceId();
        mSessionFlag = false;
    }

    /**
     * True within 2000 ms after the last switch away from landscape; dismiss uses it to ignore
     * hide requests caused by the rotation's relayout.
     */
    private boolean isRecentlyRotated() {
        return System.currentTimeMillis() - mOrientationChangeTime < 2000;
    }

    /**
     * Tells the close listener about a close that did not come through handleBackClick (false);
     * only logs when no listener is set.
     */
    private void notifyClose() {
        ICloseListener closeListener = null;
        if (mCloseListenerRef != null) {
            closeListener = mCloseListenerRef.get();
        }
        if (closeListener != null) {
            closeListener.onClose(false);
        } else {
            Logger.e(TAG, "close listenerRef is null or empty");
        }
    }

    private void clearView() {
        if (mMediaLayout != null) {
            mMediaLayout.clearView();
        }
    }

    private boolean isLoopEnabled() {
        return false;
    }

    private boolean isAutoPlayBlocked() {
        return false;
    }

    private String getLocalVideoPath() {
        return null;
    }

    /**
     * Runs queued work once a surface exists. It iterates a copy so a runnable that queues more
     * work does not disturb the loop, and the mRunningPending flag stops a nested call from
     * running the list again. The list is cleared afterwards, which also drops anything queued
     * while the runnables ran.
     */
    private void runPendingRunnables() {
        if (!mRunningPending && mPendingRunnables != null && !mPendingRunnables.isEmpty()) {
            mRunningPending = true;
            ArrayList<Runnable> list = new ArrayList<>(mPendingRunnables);
            for (Runnable runnable : list) {
                runnable.run();
            }
            mPendingRunnables.clear();
            mRunningPending = false;
        }
    }

    private void clearPendingRunnables() {
        if (mPendingRunnables != null && !mPendingRunnables.isEmpty()) {
            mPendingRunnables.clear();
        }
    }

    /**
     * Errors are handled unless the list-play check is on and a feed video has lost its content
     * view without being paused from the list.
     */
    private boolean shouldHandleError() {
        View contentView = mContentViewRef != null ? mContentViewRef.get() : null;
        return !VideoRotateUtils.isListPlayCheckEnabled() || contentView != null || !mFeedMode || isPauseFromList();
    }

    /**
     * Buffering pauses the played-time clock: the open span is added and the timestamp zeroed
     * until onBufferEnd restarts it.
     */
    private void onBufferStart() {
        if (mResumeTimestamp > 0) {
            mPlayedDuration += System.currentTimeMillis() - mResumeTimestamp;
            mResumeTimestamp = 0;
        }
        mMediaLayout.showLoading();
        VideoLogManager.addRecentLog("onBufferStart");
    }

    /**
     * Restarts the played-time clock and hides the loading view when data flows again.
     */
    private void onBufferEnd() {
        mResumeTimestamp = System.currentTimeMillis();
        mMediaLayout.dismissLoading();
        mMediaLayout.sendDismissToolBarMsg();
        VideoLogManager.addRecentLog("onBufferEnd");
    }

    /**
     * Rotation is allowed for everything except feed auto-play.
     */
    private boolean canAutoRotate() {
        return !isDirectPlay() || !mFeedMode;
    }

    public void setContainerSize(final int width, final int height) {
        if (mMediaLayout != null) {
            mMediaLayout.setContainerSize(width, height);
        }
    }

    /**
     * Seeks the engine with this controller as the completion callback, so onCompletion(boolean)
     * restarts the progress poll after the seek; without an engine nothing happens.
     */
    public void seekTo(long position) {
        VideoLogManager.addRecentLog("seekTo" + position);
        if (mVideoPlayer != null) {
            mVideoPlayer.seekTo((int) position, this);
            scheduleDismissToolBar();
        }
    }

    /**
     * Updates position and duration from an outside time source and draws them; for example 15000
     * of 60000 ms gives progress 25.
     */
    public void onTimeChanged(long t1, long t2) {
        mCurrentPosition = t1;
        mDuration = t2;
        double t3 = mCurrentPosition;
        double t4 = mDuration;
        int progress = (int) (t3 / t4 * 100.0);
        if (mMediaLayout != null) {
            mMediaLayout.setTimeDesc(mCurrentPosition, mDuration);
            mMediaLayout.setSeekProgress(progress);
        }
    }

    /**
     * Runs the work now only when the layout's surface is valid and surfaceCreated has marked it
     * ready; otherwise it waits in the pending list.
     */
    public void runWhenSurfaceReady(Runnable runnable) {
        if (runnable != null) {
            if (mMediaLayout.isSurfaceViewValid() && mSurfaceReady) {
                runnable.run();
            } else {
                addPendingRunnable(runnable);
            }
        }
    }

    /**
     * Builds a new engine for videoId and starts playback. It shows the loading UI, reuses any
     * cached info container, sets the player mode from the Wi-Fi settings and wires this
     * controller as listener and info listener with a URL provider for the video. A non-empty
     * source is URL-decoded and played; an empty one still goes through startPlayback with an
     * empty string.
     */
    public void playWithSource(String videoSource, String videoId, int main) {
        VideoLogManager.addRecentLog("tryPlay");
        mVideoId = videoId;
        mPlayIndex = main;
        if (isDirectPlay()) {
            mMediaLayout.setDirectPlay(true);
            mMediaLayout.dismissToolBar(false, false);
            mMediaLayout.trySetTitleVisiable(false);
        } else if (mPatchMode) {
            mMediaLayout.dismissToolBar(false, !isPatchVideo());
            mMediaLayout.trySetTitleVisiable(false);
        } else if (mLive) {
            mMediaLayout.dismissToolBar(false, false);
        }

        if (mLive) {
            EventLogger.onEvent(NewMediaApp.getInst(), "live", "loading", mCurrentArticle != null ? mCurrentArticle.groupId : 0L, 0L);
        }

        if (mCurrentArticle != null && mCurrentArticle.loadingCoverImage != null) {
            mMediaLayout.showLoadingCover(mCurrentArticle.loadingCoverImage);
        }
        mMediaLayout.showLoading();
        VideoCacheController.getInstance().parseUrlFromArticleIfNeed(mCurrentArticle);
        VideoInfoContainer container = VideoCacheController.getInstance().getDataContainer(videoId);
        if (container != null) {
            this.mVideoInfoContainer = container;
            // A cached failure for this id turns off the failure flag, so a second failure is not
            // recorded again in handlePlayEnd.
            if (mPlayFailed && VideoCacheController.getInstance().hasFailed(videoId)) {
                mPlayFailed = false;
            }
        }

        VideoEventManager.instance.setListener(VideoEventListener.getInstance());
        // set player mode
        boolean isWifiOnly = AppContext.getAppData().isWifiOnlyMode();
        boolean isWifiAuto = AppContext.getAppData().isWifiAutoPlay();
        // Mode from the app settings: Wi-Fi only with Wi-Fi auto-play gives 1, Wi-Fi only without
        // it gives 0, and not Wi-Fi only gives 2.
        int mode = 0;
        if (isWifiOnly) {
            if (isWifiAuto) {
                mode = 1;
            }
        } else {
            mode = 2;
        }
        EngineLog.enable(1, 1);
        // Any earlier engine is released before the new one is built, so only one engine plays at
        // a time.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
        mVideoPlayer = new VideoEngine(AppBaseApplication.getInst(), mode);
        mVideoPlayer.setNetworkClient(new MediaPlayerNetClient());
        mVideoPlayer.setListener((VideoEngineListener) this);
        mVideoPlayer.setVideoInfoListener((FetchedVideoInfoListener) this);
        mVideoPlayer.setUrlProvider(new VideoUrlProvider(mVideoId, mCurrentArticle, mCategory, mAdId));
        mVideoPlayer.setVideoId(mVideoId);
        if (!TextUtils.isEmpty(videoSource)) {
            try {
                // A decoding failure is swallowed and playback does not start, but the method
                // still returns.
                startPlayback(URLDecoder.decode(videoSource, "UTF-8"));
            } catch (UnsupportedEncodingException ignored) {
            }
            return;
        }

        try {
            videoSource = StringUtils.isEmpty(videoSource) ? "" : URLDecoder.decode(videoSource, "UTF-8");
            startPlayback(videoSource);
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts or resumes the engine and resets completion. haveView true comes from the surface
     * paths and applies the resume position. With haveView false the playing-span clock starts
     * here, unless it is already running.
     */
    void startPlayer(boolean haveView) {
        mMediaLayout.setPlayIcon(false, mLive);
        // Feed auto-play does not allow pausing, which also makes startPlayerAt give up audio
        // focus.
        mPauseAllowed = !mDirectPlay || !mFeedMode;

        if (isPatchVideo()) {
            mMediaLayout.updateAdPatchVideoPanel(true);
        }
        startPlayerAt(haveView, mResumePosition);
        mPlayCompleted = false;

        if (!haveView && mResumeTimestamp <= 0) {
            mResumeTimestamp = System.currentTimeMillis();
        }
    }

    /**
     * Prepares the screen and engine for playback from position. A type-3 video that is not live
     * is remembered in VideoPref for resume, and any other kind drops its pending resume. Rotation
     * is disabled for feed auto-play and splash, the screen is kept on, and the engine gets the
     * start time, mute state and audio focus before play.
     */
    void startPlayerAt(boolean haveView, long position) {
        final IDetailPageListener listener = mDetailListenerRef == null ? null : mDetailListenerRef.get();
        if (!mFeedMode && listener != null) {
            listener.setVideoCompleted(false);
        }
        if (mVideoType == 3 && !mLive) {
            // Registering a different video resets the saved position to -1, so an old position is
            // never applied to a new id.
            if (!TextUtils.equals(mVideoId, VideoPref.getLastVideoId())) {
                VideoPref.setLastVideoId(mVideoId);
                VideoPref.setLastVideoPos(-1L);
            }
        } else {
            mResumePosition = -1;
        }

        if (isDirectPlay() && mFeedMode) {
            mMediaLayout.disableAutoRotate();
        } else {
            if (mSplashMode) {
                mMediaLayout.disableAutoRotate();
            } else {
                mMediaLayout.enableAutoRotate();
            }
        }

        if (mMediaLayout != null) {
            mMediaLayout.setKeepScreenOn(true);
        }

        mMediaLayout.setVisibility(View.VISIBLE);

        if (mVideoPlayer != null) {
            // The start time is only applied when a surface is present and the position is
            // positive; an int cast is used, so positions are in milliseconds.
            if (position > 0 && haveView) {
                mVideoPlayer.setStartTime((int) position);
            }

            mVideoPlayer.setMute(mMuted);
            if (mPauseAllowed) {
                requestAudioFocus();
            } else {
                abandonAudioFocus();
            }

            mVideoPlayer.play();
            registerAutoRotateCallback();
            scheduleDismissToolBar();
        }
    }

    /**
     * Entry for detail and feed-with-source playback. It validates input, releases a different
     * visible video, picks a resume position and resets session fields. It then either continues
     * an existing engine (continuePlay) or starts fresh with new logs, stats and a new engine
     * through playWithSource. Returns false only when unavailable or when both id and source are
     * empty.
     */
    public boolean playDetail(String videoSrc, String category, String title, long adId, Article article, String videoId, int main, int width, int height, List<String> trackUrls,
                              long resumePos, String categoryLabel, boolean directPlay, String adLandingUrl, boolean isPatch, String logExtra, JSONObject extra, boolean isFeedMode, View contentView, boolean muted) {

        if (getContext() != null && DebugUtils.isDebugMode(getContext())) {
            Toast.makeText(getContext(), "ttvideoplayer", Toast.LENGTH_SHORT).show();
        }
        VideoLogManager.addRecentLog("playDetail");
        VideoCacheManager.inst().cancelPreDownload();
        final boolean available = isAvailable();
        if (!available) {
            return false;
        }

        if (StringUtils.isEmpty(videoId) && StringUtils.isEmpty(videoSrc)) {
            Logger.e(TAG, "No video info");
            return false;
        }

        // A different visible video is fully released first; an invisible one is replaced without
        // that cleanup.
        if (!StringUtils.isEmpty(mVideoId) && !mVideoId.equals(videoId)) {
            if (isVideoVisible()) {
                releasePlayer(true, true);
            }
        }

        mMediaLayout.resetClaritySelectors();
        boolean needCheckPos = false;
        // needCheckPos ends up true when the position comes from VideoPref or the caller passes
        // none. For example, resumePos 12000 with no remembered video leaves it false, and the
        // call continues the current engine instead of building a new one.
        if (AppContext.getAppData().isResumePlayEnabled()
                && TextUtils.equals(videoId, VideoPref.getLastVideoId())) {
            long lastVideoPos = VideoPref.getLastVideoPos();
            if (lastVideoPos > 0 && resumePos <= 0) {
                this.mResumePosition = lastVideoPos;
                needCheckPos = true;
                EventLogger.onEvent(NewMediaApp.getInst(), "list_over", "detail_continue");
            } else {
                this.mResumePosition = resumePos;
            }
        } else {
            this.mResumePosition = resumePos;
        }
        if (!needCheckPos && resumePos <= 0) {
            needCheckPos = true;
        }

        newSession();
        mPausedFromList = false;
        mResumeOnly = false;
        mActivityDestroyed = false;
        this.mDirectPlay = directPlay;
        if (extra != null) {
            mLogPb = extra.optJSONObject("log_pb");
            mSearchResultId = extra.optLong("search_result_id");
            mSearchSource = extra.optString("source");
            mSearchQuery = extra.optString("query");
        }
        mCurrentArticle = article;
        // article is dereferenced here, so callers must pass a non-null article.
        mLive = article.isLive();
        mError = false;

        mCategory = category;
        mMediaLayout.setVideoSize(width, height);
        mMediaLayout.showMediaPlayer(mMediaContainer);
        mMediaLayout.dismissNewCover();
        mMediaLayout.dismissAllEndCover();
        mFeedMode = isFeedMode;
        mMuted = muted;
        mMediaLayout.updateMuteState(mMuted);

        mDuration = -1;
        mPlayFailed = isAutoPlayEnabled(article);
        mMediaLayout.setTitle(title);
        mCategoryOverride = categoryLabel;
        mRetryAttempts = 0;

        mContentViewRef = new WeakReference<>(contentView);
        // Patch videos size the container to the given width; other videos pass -1 as the width
        // with the given height.
        if (isPatch) {
            setContainerSize(width, height);
        } else {
            setContainerSize(-1, height);
        }

        Context context = null;
        if (mAutoPlayHelper != null) {
            // Lets the auto-play manager enter fullscreen automatically; when it is not blocked
            // and the activity asks for portrait, landscape is requested.
            mAutoPlayHelper.enterFullScreenAuto(mMediaLayout, mFeedMode, mMediaContainer);
            if (!mAutoPlayHelper.isAutoPlayBlocked()) {
                if (isAvailable()) {
                    context = mContextRef.get();
                }
                int o = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    o = activity.getRequestedOrientation();
                }
                if (o == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    requestOrienation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }

        if (isFeedMode) {
            syncPosition(false);
        }

        // Continue path, also taken after completion: reuse the engine, set the pause-on-surface
        // flag for a finished non-direct video, log a direct-play start and register the network
        // receiver. Ad fields and stats are left from the earlier play.
        if (!needCheckPos || mPlayCompleted) {
            mMediaLayout.setVideoSize(mVideoWidth, mVideoHeight);
            mResumeOnly = mPlayCompleted && !mDirectPlay;
            if (mDirectPlay && mCurrentArticle != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("position", "detail");
                    json.put("item_id", mCurrentArticle.itemId);
                    json.put("aggr_type", mCurrentArticle.aggrType);
                } catch (JSONException ignored) {
                }
                sendEventLog("video_play", json);
                if (mAdId > 0) {
                    AdEventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", "detail_play", mAdId, 0L, mAdExtraJson, 0);
                }
            }
            continuePlay(mDirectPlay);
            registerNetworkReceiver();
            if (isAd()) {
                mMediaLayout.showOrHideWatermark(false);
            } else {
                mMediaLayout.showOrHideWatermark(true);
            }
            return true;
        }

        // Fresh path: the ad fields are only replaced here, so the continue path above keeps the
        // previous ad id and log extra.
        this.mAdLandingUrl = adLandingUrl;
        this.mLogExtra = logExtra;
        this.mAdId = adId;
        mPatchMode = isPatch;

        this.mAdExtraJson = new JSONObject();
        try {
            if (!StringUtils.isEmpty(this.mLogExtra)) {
                mAdExtraJson.put("log_extra", this.mLogExtra);
            }
        } catch (JSONException ignored) {
        }

        if (mCurrentArticle != null) {
            mPlayLogger.setVideoInfo("video", mCurrentArticle, this.mAdId, mCurrentArticle.videoSubjectId);
        }
        mPlayLogger.log(mFeedMode ? "feed_play" : "detail_play");
        if (mAdId > 0) {
            AdEventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", "detail_play", mAdId, 0L, mAdExtraJson, 0);
            ApkInstallUtils.trackUrls(trackUrls, NewMediaApp.getInst());
        }

        mPlayStats = new PlayStats(NewMediaApp.getInst(), videoId);
        mPlayStats.setSessionId(mSessionId);
        mPlayStartElapsed = SystemClock.elapsedRealtime();
        String label = mFeedMode ? "list" : "detail";
        JSONObject json = new JSONObject();
        if (mCurrentArticle != null) {
            try {
                json.put("position", label);
                json.put("item_id", mCurrentArticle.itemId);
                json.put("aggr_type", mCurrentArticle.aggrType);
            } catch (JSONException ignored) {
            }
        }
        // In detail auto-play the start is sent by the auto-play manager as video_play_auto with
        // version_type high instead of the normal video_play log.
        if (!isDetailAutoPlay()) {
            sendEventLog("video_play", json);
        } else {
            if (!mFeedMode) {
                try {
                    json.put("version_type", "high");
                } catch (JSONException ignored) {
                }
                mAutoPlayHelper.sendPlayEvent(mContextRef == null ? null : mContextRef.get(), "video_play_auto", getCategoryLabel("click"), mCurrentArticle.groupId, mAdId, json);
            }
        }
        mPlayedDuration = 0;
        playWithSource(videoSrc, videoId, main);
        if (isAd()) {
            mMediaLayout.showOrHideWatermark(false);
        } else {
            mMediaLayout.showOrHideWatermark(true);
        }
        registerNetworkReceiver();
        mCloseRequested = false;
        return true;
    }

    /**
     * Back key handling. A visible fullscreen player leaves fullscreen and consumes the key. A
     * visible detail player outside a feed host is released and closed and consumes the key.
     * Anything else returns false so the activity handles back.
     */
    @Override
    public boolean backPress(Activity activity) {
        VideoLogManager.addRecentLog("backPress");
        if (isVideoVisible()) {
            if (mFullScreen) {
                mFullScreen = !mFullScreen;
                mMediaLayout.exitFullScreen(mMediaContainer);
                mMediaLayout.trySetTitleVisiable(mFeedMode && mPlayCompleted);
                requestOrienation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mPlayLogger.log(mFeedMode ? "fullscreen_exit_back_button_list" : "fullscreen_exit_back_button_detail");
                IVideoFullscreen listener = mFullScreenListenerRef != null ? mFullScreenListenerRef.get() : null;
                if (listener != null) {
                    listener.onFullscreen(mFullScreen);
                }
                return true;
            } else if (!(activity instanceof FeedPageHost)) {
                if (!mFeedMode && mContextRef != null && mContextRef.get() != null) {
                    mPlayLogger.log("detail_video_close_key");
                    releaseMedia();
                    notifyClose();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Detail auto-play is active only outside feed mode and when the auto-play manager reports it.
     */
    public boolean isDetailAutoPlay() {
        return !mFeedMode && mAutoPlayHelper != null && mAutoPlayHelper.isAutoPlayActive();
    }

    @Override
    public void clearOnCloseListener() {
        mCloseListenerRef = null;
    }

    /**
     * Reattaches an existing engine to the layout, for example after entering detail from the
     * feed. Surface flags are reset so the next surface is handed to the engine again. The
     * toolbar, ad button and position are set for the mode, and then a StopPlaybackRunnable is
     * queued for the surface, or, when only the cover should show, rotation is disabled and the
     * cover drawn.
     */
    @Override
    public void continuePlay(final boolean isDirectPlay) {
        VideoLogManager.addRecentLog("continuePlay");
        mSurfaceAttached = false;
        mSurfaceReady = false;
        mDirectPlay = isDirectPlay;
        mPausedFromList = false;
        mMediaLayout.showMediaPlayer(mMediaContainer);
        mMediaLayout.setIsLiveVideo(mLive);
        if (isPatchVideo()) {
            mMediaLayout.setIsPatchVideo(true, mAdLeftSeconds == -1);
        }
        // Feed hosts with auto-play size the player to the row's content view when it still
        // exists.
        if (mContextRef != null && mContextRef.get() instanceof FeedPageHost && isDirectPlay) {
            View contentView = mContentViewRef == null ? null : mContentViewRef.get();
            if (contentView != null) {
                setContainerSize(contentView.getWidth(), contentView.getHeight());
            }
        }
        mMediaLayout.setSurfaceViewVisible(View.GONE);
        mMediaLayout.setSurfaceViewVisible(View.VISIBLE);

        if (mFeedMode && isDirectPlay()) {
            mMediaLayout.setDirectPlay(true);
            mMediaLayout.dismissToolBar(false, false);
        } else {
            mMediaLayout.setDirectPlay(false);
            mMediaLayout.dismissToolBar(true, false);
        }

        if (mAdId > 0 && !mFeedMode && !StringUtils.isEmpty(mAdLandingUrl) && !isPatchVideo()) {
            mMediaLayout.setAdGoLanding(true);
        } else {
            mMediaLayout.setAdGoLanding(false);
        }
        mMediaLayout.dismissLoading();
        mMediaLayout.setPlayerSurfaceViewSize(!mPatchMode);
        syncPosition(true);
        if (!mResumeOnly) {
            runWhenSurfaceReady(new StopPlaybackRunnable(this));
        } else {
            mMediaLayout.disableAutoRotate();
            if (mCurrentArticle != null) {
                mMediaLayout.showCover(mCurrentArticle.coverImageInfo, false);
            }
        }
    }

    /**
     * Everything that needs a context checks this; it turns false once the context referent is
     * collected.
     */
    boolean isAvailable() {
        return mContextRef != null && mContextRef.get() != null;
    }

    /**
     * Hides and usually releases the player when its row or page goes away. It keeps the player in
     * several cases: while a related video is open without reset, within 2 s of a rotation, in
     * fullscreen, when dismiss is blocked, and for a patch video paused from the list. The
     * visibility change happens before those checks.
     */
    @Override
    public void dismiss(boolean isResetState) {
        Logger.d(TAG, "dismiss");
        VideoLogManager.addRecentLog("dismiss");
        if (!isResetState && mReturnFromRelated) {
            return;
        }
        if (mContentViewRef != null) {
            mContentViewRef.clear();
        }
        if (!isPauseFromList() || !isPatchVideo()) {
            mMediaLayout.setVisibility(View.INVISIBLE);
        }

        if (isRecentlyRotated() || mFullScreen || mBlockDismiss) {
            return;
        }

        if (isPauseFromList() && isPatchVideo()) {
            return;
        }

        releasePlayer(isResetState, false);
    }

    @Override
    public Object getBindedTag() {
        return mFullScreen ? null : mBindedTag;
    }

    @Override
    public void setBindedTag(Object bindedTag) {
        this.mBindedTag = bindedTag;
    }

    @Override
    public String getCategory() {
        return mCategory;
    }

    /**
     * Event label for tag: in detail mode one of six click overrides wins, the __all__ category
     * gives tag_headline, another category gives tag_category, and otherwise the tag itself. For
     * example tag click with category sports gives click_sports.
     */
    @Override
    public String getCategoryLabel(String tag) {
        if (!mFeedMode && !StringUtils.isEmpty(mCategoryOverride)
                && ("click_related".equals(mCategoryOverride)
                || "click_album".equals(mCategoryOverride)
                || "click_search".equals(mCategoryOverride)
                || "click_pgc".equals(mCategoryOverride)
                || "click_subject".equals(mCategoryOverride)
                || "click_favorite".equals(mCategoryOverride))) {
            return mCategoryOverride;
        } else if ("__all__".equals(mCategory)) {
            return tag + "_headline";
        } else if (!StringUtils.isEmpty(mCategory)) {
            return tag + "_" + mCategory;
        }
        return tag;
    }

    @Override
    public int getContainerHeight() {
        return mMediaLayout == null ? 0 : mMediaLayout.getContainerHeight();
    }

    @Override
    public Context getContext() {
        if (!isAvailable()) {
            return null;
        }
        return mContextRef.get();
    }

    @Override
    public String getCurrentLabel() {
        return mCurrentLabel;
    }

    @Override
    public long getCurrentPlayPosition() {
        // Returns -1 unless the engine reports playing or paused, so a released or idle player
        // gives no position to resume from.
        return !isVideoPlaying() && !isVideoPaused() ? -1L : mCurrentPosition;
    }

    @Override
    public IDetailPageListener getDetailPageListener() {
        return mDetailListenerRef != null ? mDetailListenerRef.get() : null;
    }

    @Override
    public long getGroupId() {
        return mCurrentArticle != null ? mCurrentArticle.groupId : 0L;
    }

    @Override
    public IMediaLayout getMediaViewLayout() {
        return mMediaLayout;
    }

    @Override
    public int getPct() {
        return MediaHelper.timeToPercent(mCurrentPosition, mDuration);
    }

    @Override
    public AutoPlayManager getVideoAutoPlayHelperDetail() {
        return mAutoPlayHelper;
    }

    @Override
    public String getVideoId() {
        return mVideoId;
    }

    /**
     * Opens the ad landing page, logging ad clicks only when mAdId is positive: patch videos log a
     * first-screen or normal click plus a generic click, and other ads log ad_click.
     * mPauseOnResume is set before opening so the next releaseWhenOnPause pauses at the list
     * instead of releasing.
     */
    @Override
    public void handleAdGoLandingClick(boolean firstScreenOrCover) {
        Context context = mContextRef != null ? mContextRef.get() : null;
        if (context == null) {
            context = NewMediaApp.getInst();
        }
        if (!StringUtils.isEmpty(mAdLandingUrl)) {
            if (mAdId > 0) {
                if (isPatchVideo()) {
                    if (firstScreenOrCover) {
                        AdEventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", mFeedMode ? "feed_click_landingpage" : "detail_click_landingpage", mAdId, 0L, mAdExtraJson, 0);
                    } else {
                        AdEventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", mFeedMode ? "feed_click" : "detail_click", mAdId, 0L, mAdExtraJson, 0);
                    }
                    AdEventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", "click", mAdId, 0L, mAdExtraJson, 0);
                } else {
                    AdEventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", "ad_click", mAdId, 0L, mAdExtraJson, 0);
                }
                ApkInstallUtils.trackUrl(mAdLandingUrl, NewMediaApp.getInst());
            }
            mPauseOnResume = true;
            AdsAppActivity.openUrl(context, mAdLandingUrl, null);
        }
    }

    @Override
    public void handleAdJumpClick() {

    }

    /**
     * Back button on the player: in fullscreen it only exits fullscreen. Otherwise it marks a
     * requested close and a destroyed activity before releasing, which makes releasePlayer call
     * the close listener with true in detail mode.
     */
    @Override
    public void handleBackClick(IMediaLayout layout, View v) {
        if (mFullScreen) {
            mFullScreen = !mFullScreen;
            mMediaLayout.exitFullScreen(mMediaContainer);
            requestOrienation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        mCloseRequested = true;
        mActivityDestroyed = true;
        releaseMedia();
    }

    /**
     * Applies the clarity chosen in the menu. It needs fetched info and an engine, records the
     * name and the percent reached, and maps 360p, 480p and 720p to Standard, High and SuperHigh;
     * other names leave the resolution unchanged.
     */
    @Override
    public void handleClarityChange() {
        if (mVideoInfoContainer == null || mVideoInfoContainer.source == null) {
            return;
        }
        if (mVideoPlayer == null) {
            return;
        }
        VideoInfo videoInfo = mMediaLayout.getSelectClarity();
        if (videoInfo != null) {
            mClarityName = videoInfo.definition;

            mClarityPercent = MediaHelper.timeToPercent(mCurrentPosition, mDuration);
        }
        if ("360p".equals(mClarityName)) {
            mVideoPlayer.setResolution(Resolution.Standard);
        }

        if ("480p".equals(mClarityName)) {
            mVideoPlayer.setResolution(Resolution.High);
        }

        if ("720p".equals(mClarityName)) {
            mVideoPlayer.setResolution(Resolution.SuperHigh);
        }
    }

    /**
     * Close button: the layout's surface is freed first, then the controller releases and reports
     * the close with false.
     */
    @Override
    public void handleCloseClick(IMediaLayout layout, View v) {
        if (!mFeedMode) {
            mPlayLogger.log("detail_video_close_button");
        }
        mMediaLayout.releaseMediaPlayer();
        releaseMedia();
        notifyClose();
    }

    @Override
    public void handleFullScreenBackClick(IMediaLayout mediaView, View v) {
        handleFullScreenBackClick(mediaView, v, false);
    }

    /**
     * Always flips mFullScreen and tells the detail page, even when the context is not an activity
     * and the layout is not changed. On an activity it exits fullscreen, restores portrait,
     * notifies listeners and logs whether the exit came from the sensor or the back button.
     */
    @Override
    public void handleFullScreenBackClick(IMediaLayout mediaView, View v, boolean isOrientationChange) {
        if (!isAvailable())
            return;
        VideoLogManager.addRecentLog("handleFullScreenBackClick");
        mFullScreen = !mFullScreen;
        IDetailPageListener listener = mDetailListenerRef != null ? mDetailListenerRef.get() : null;
        if (!mFeedMode && listener != null) {
            listener.onFullScreenChanged(mFullScreen);
        }
        if (!(mContextRef.get() instanceof Activity)) {
            Logger.d(TAG, "context is not activity, not support this function.");
            return;
        }
        if (mMediaLayout != null) {
            mMediaLayout.exitFullScreen(mMediaContainer);
            mMediaLayout.trySetTitleVisiable(mFeedMode && mPlayCompleted);
        }
        requestOrienation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        IVideoFullscreen fullscreenListener = mFullScreenListenerRef != null ? mFullScreenListenerRef.get() : null;
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(mFullScreen);
        }
        if (mCurrentArticle != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("item_id", mCurrentArticle.itemId);
                json.put("aggr_type", mCurrentArticle.aggrType);
            } catch (JSONException ignored) {
            }
            if (isOrientationChange) {
                EventLogger.onEvent(NewMediaApp.getInst(), "video", mFeedMode ? "feed_fullscreen_exit_gravity_sensing" : "detail_fullscreen_exit_gravity_sensing", mCurrentArticle.groupId, mAdId, json);
            } else {
                EventLogger.onEvent(NewMediaApp.getInst(), "video", mFeedMode ? "feed_fullscreen_exit_back_button" : "detail_fullscreen_exit_back_button", mCurrentArticle.groupId, mAdId, json);
            }
        }
        if (mAutoPlayHelper != null) {
            mAutoPlayHelper.reportFullScreenToggle(mContextRef != null ? mContextRef.get() : null, mFullScreen);
        }
    }

    @Override
    public void handleFullScreenClick(IMediaLayout mediaView, View v) {
        handleFullScreenClick(mediaView, v, false, false);
    }

    /**
     * Toggles fullscreen. A press on the fullscreen button marks it button-driven, which blocks
     * sensor exits. requestOrientation chooses reverse landscape over landscape, and sensingExit
     * chooses the gravity-sensing log tags. mFullScreen flips before the activity check, so a
     * non-activity context changes only the flag.
     */
    @Override
    public void handleFullScreenClick(IMediaLayout mediaView, View v, boolean requestOrientation, boolean sensingExit) {
        if (!isAvailable()) {
            return;
        }
        mFullScreen = !mFullScreen;
        if (v != null && v.getId() == R.id.video_fullscreen) {
            mFullScreenByButton = true;
        }
        if (!(mContextRef.get() instanceof Activity)) {
            Logger.d(TAG, "context is not activity, not support this function.");
            return;
        }
        VideoLogManager.addRecentLog("handleFullScreenClick" + mFullScreen);

        if (mFullScreen) {
            mMediaLayout.enterFullScreen(mMediaContainer);
            mMediaLayout.trySetTitleVisiable(false);
            requestOrienation(requestOrientation ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (sensingExit) {
                mPlayLogger.log(mFeedMode ? "feed_fullscreen_gravity_sensing" : "detail_fullscreen_gravity_sensing");
            } else {
                mPlayLogger.log(mFeedMode ? "feed_fullscreen" : "detail_fullscreen");
            }
        } else {
            mMediaLayout.exitFullScreen(mMediaContainer);
            mMediaLayout.trySetTitleVisiable(mFeedMode && mPlayCompleted);
            requestOrienation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (sensingExit) {
                mPlayLogger.log(mFeedMode ? "feed_fullscreen_exit_gravity_sensing" : "detail_fullscreen_exit_gravity_sensing");
            } else {
                mPlayLogger.log(mFeedMode ? "feed_fullscreen_exit_normal" : "detail_fullscreen_exit_normal");
            }
        }

        IVideoFullscreen fullscreenListener = mFullScreenListenerRef != null ? mFullScreenListenerRef.get() : null;
        if (fullscreenListener != null) {
            fullscreenListener.onFullscreen(mFullScreen);
        }

        // Only entering fullscreen is reported for ads.
        if (mFullScreen && mAdId > 0) {
            String tag = mFeedMode ? "feed_fullscreen" : "detail_fullscreen";
            AdEventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", tag, mAdId, 0L, mAdExtraJson, 0);
        }
    }

    @Override
    public void handleFullScreenMoreClick(IMediaLayout mediaView, View v) {
        if (mShareListenerRef != null) {
            IShareListener shareListener = mShareListenerRef.get();
            if (shareListener != null) {
                shareListener.onFullScreenMoreClick();
            }
        }
    }

    @Override
    public void handleItemShareClick(int index) {
        if (mPlayCompleteListenerRef != null) {
            IPlayCompleteListener listener = mPlayCompleteListenerRef.get();
            if (listener != null) {
                listener.onItemShare(index);
            }
        }
    }

    /**
     * Handler entry. Nothing runs without a context, a layout and a message, or while the activity
     * is finishing; returning early there also ends the 500 ms progress poll because the message
     * is not re-posted.
     */
    @Override
    public void handleMsg(Message msg) {
        if (!isAvailable()) {
            return;
        }

        Context context = mContextRef.get();
        if (mMediaLayout == null || msg == null || AppUtils.isFinishing(context)) {
            return;
        }
        switch (msg.what) {
            case MSG_SHOW_PROGRESS: {
                if (mVideoPlayer != null) {
                    // msg.obj may carry a dragging flag; while dragging, the bar is only redrawn
                    // for positions under 500 ms so the poll does not fight the user's thumb.
                    boolean isDragging = msg.obj != null && ((Boolean) msg.obj);
                    int pos = mVideoPlayer.getCurrentPosition();
                    int duration = mVideoPlayer.getDuration();

                    mCurrentPosition = pos;
                    mDuration = duration;
                    if (duration > 0) {
                        if (!isDragging || (pos < 500)) {
                            updateProgress(pos, duration);
                        }
                    }
                }
                // keep polling the progress
                Message msgProgress = mHandler.obtainMessage(MSG_SHOW_PROGRESS);
                mHandler.sendMessageDelayed(msgProgress, 500L);
                break;
            }
            case MSG_SHOW_ERROR_CODE:
                // Records fetch errors into PlayStats, and a fetch success when a video id is
                // present, without any UI change.
                if (shouldHandleError()) {
                    Bundle data = msg.getData();
                    if (!StringUtils.isEmpty(data.getString(VIDEO_ID))) {
                        if (mPlayStats != null) {
                            mPlayStats.onFetchSuccess();
                        }
                    }

                    String error1 = data.getString(ERROR_1);
                    String dataError1 = data.getString(ERROR_DATA_1);
                    String url = data.getString(URL);
                    if (mPlayStats != null && (!TextUtils.isEmpty(error1) || !TextUtils.isEmpty(dataError1))) {
                        mPlayStats.setError(url, error1, "", dataError1, "");
                    }
                }
                break;
            case MSG_SHOW_ERROR_TOAST: {
                Bundle data = msg.getData();
                String error1 = data.getString(ERROR_1);
                String error2 = data.getString(ERROR_2);
                String dataError1 = data.getString(ERROR_DATA_1);
                String dataError2 = data.getString(ERROR_DATA_2);
                // Toast suffix by the first match among time out, api fail and empty response in
                // either error field, with a fallback suffix; the player then shows retry and
                // sends an error log.
                if (TIME_OUT.equals(error1) || TIME_OUT.equals(error2)) {
                    DimensionUtils.showToast(context, R.drawable.ic_toast_error, context.getString(R.string.video_fetch_error) + "-981");
                } else if (API_FAIL.equals(error1) || API_FAIL.equals(error2)) {
                    DimensionUtils.showToast(context, R.drawable.ic_toast_error, context.getString(R.string.video_fetch_error) + "-980");
                } else if (EMPTY_RESPONSE.equals(error1) || EMPTY_RESPONSE.equals(error2)) {
                    DimensionUtils.showToast(context, R.drawable.ic_toast_error, context.getString(R.string.video_fetch_error) + "-979");
                } else {
                    DimensionUtils.showToast(context, R.drawable.ic_toast_error, context.getString(R.string.video_fetch_error) + "-978");
                }
                String url = data.getString(URL);
                mMediaLayout.dismissLoading();
                mMediaLayout.showRetry();
                if (mPlayStats != null) {
                    mPlayStats.onFetchFail();
                    mPlayStats.setError(url, error1, error2, dataError1, dataError2);
                    mPlayStats.sendErrorLog();
                }
                VideoDiagnosisTask.markFailed(mVideoId);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Flips mute and updates both the engine and the given layout; an engine must already exist.
     */
    @Override
    public void handleMuteClick(IMediaLayout mediaView, View view) {
        mMuted = !mMuted;
        mVideoPlayer.setMute(mMuted);
        mediaView.updateMuteState(mMuted);
    }

    @Override
    public void handleNoWifiCancelClick() {
        EventLogger.onEvent(NewMediaApp.getInst(), "video", "net_alert_cancel",
                mCurrentArticle != null ? mCurrentArticle.groupId : 0L, 0L);
        releaseMedia();
    }

    /**
     * Confirming the no-Wi-Fi dialog starts without a view, so no resume position is applied.
     */
    @Override
    public void handleNoWifiPositiveClick() {
        startPlayer(false);
        EventLogger.onEvent(NewMediaApp.getInst(), "video", "net_alert_confirm",
                mCurrentArticle != null ? mCurrentArticle.groupId : 0L, 0L);
    }

    /**
     * Sensor callback: mode 1 while in fullscreen leaves fullscreen through handleFullScreenClick.
     * It is ignored when the player is hidden, has no engine, or entered fullscreen by button.
     */
    @Override
    public void handleOrientationChanged(int mode) {
        if (!isVideoVisible()
                || mFullScreenByButton
                || mVideoPlayer == null) {
            return;
        }
        if (mode == 1 && mFullScreen) {
            handleFullScreenClick(mMediaLayout, null);
        }
    }

    @Override
    public void handlePatchRootViewClick() {
    }

    /**
     * Toggles play and pause. Pausing an ad logs a pause event; anything that is not playing,
     * including a completed video, goes through resumePlayback.
     */
    @Override
    public void handlePlayClick(IMediaLayout mediaView, View view) {
        if (!isAvailable()) {
            return;
        }
        if (isVideoPlaying()) {
            pauseVideo();
            if (mAdId > 0) {
                String tag = mFeedMode ? "feed_pause" : "detail_pause";
                EventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", tag, mAdId, 0L, mAdExtraJson);
            }
            return;
        }
        resumePlayback();
    }

    /**
     * Opens a related video's URL and sets mReturnFromRelated, which keeps the feed player from
     * being released until resumeMedia clears it.
     */
    @Override
    public void handleRelatedVideoClick(IMediaLayout layout, View v) {
        Object tag = v.getTag();
        if (tag instanceof RelatedVideoItem) {
            RelatedVideoItem relatedVideoItem = (RelatedVideoItem) tag;
            if (!StringUtils.isEmpty(relatedVideoItem.mOpenUrl)) {
                EventLogger.onEvent(v.getContext(), "video", "feed_click_related_video", 0L, 0L);
                UrlResolver.openUrl(v.getContext(), relatedVideoItem.mOpenUrl, null);
                mReturnFromRelated = true;
                FeedUtils.relatedVideoClicked = true;
            }
        }
    }

    @Override
    public void handleReplayClick() {
        if (mPlayCompleteListenerRef != null) {
            IPlayCompleteListener listener = mPlayCompleteListenerRef.get();
            if (listener != null) {
                listener.onReplay();
            }
        }

        resumePlayback();
    }

    /**
     * Rebuilds the engine and surface for the same video and resumes from the last known position
     * when it is positive, using the stored play index.
     */
    @Override
    public void handleRetryClick(IMediaLayout mediaView, View view) {
        VideoLogManager.addRecentLog("handleRetryClick");

        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }

        if (mMediaLayout != null) {
            mMediaLayout.releaseMediaPlayer();
            mMediaLayout.showMediaPlayer(mMediaContainer);
        }

        if (mCurrentPosition > 0) {
            mResumePosition = mCurrentPosition;
        }

        playWithSource("", mVideoId, mPlayIndex);
    }

    /**
     * Tap on the player. Feed auto-play ignores taps. Splash reports the click with played time
     * and percent. A patch video either opens the landing page (and leaves fullscreen feed
     * playback) or shows the play button. Other videos show the toolbar, choosing the
     * partner-banner variant after completion, and restart or stop the hide timer depending on
     * whether the video plays.
     */
    @Override
    public void handleRootViewClick(IMediaLayout mediaView, View view,
                                    boolean clickFromTouch, boolean showDetail) {
        if (mFeedMode && isDirectPlay()) {
            return;
        }

        if (mSplashMode) {
            if (mSplashAdListenerRef != null) {
                ISplashAdListener listener = mSplashAdListenerRef.get();
                if (listener != null) {
                    // The open playing span is added first so the splash listener gets the time
                    // played up to the tap.
                    if (mResumeTimestamp > 0) {
                        mPlayedDuration += System.currentTimeMillis() - mResumeTimestamp;
                        mResumeTimestamp = 0;
                    }
                    listener.onVideoClick(mPlayedDuration, MediaHelper.timeToPercent(mCurrentPosition, mDuration));
                }
            }
            return;
        }

        if (isPatchVideo()) {
            if (AppContext.getAppData().isPatchSkipEnabled()) {
                handleAdGoLandingClick(false);
                if (mFullScreen && mFeedMode) {
                    releaseMedia();
                }
                return;
            }

            if (clickFromTouch) {
                mMediaLayout.showPlayBtn(true);
                mMediaLayout.setPlayIcon(!isVideoPlaying(), false);
            } else {
                mMediaLayout.showPlayBtn(false);
            }
            mMediaLayout.removeDismissToolBarMsg();
            mMediaLayout.sendDismissToolBarMsg();
        } else {
            if (clickFromTouch) {
                // The partner toolbar needs a finished video and all three partner fields;
                // otherwise the normal or patch toolbar is shown.
                if (!mPlayCompleted || mThirdPartnerData == null
                        || StringUtils.isEmpty(mThirdPartnerData.androidOpenUrl)
                        || StringUtils.isEmpty(mThirdPartnerData.androidDownloadUrl)
                        || StringUtils.isEmpty(mThirdPartnerData.packageName)) {
                    if (mPatchMode) {
                        mMediaLayout.showToolBar(showDetail, false, !isPatchVideo());
                    } else {
                        mMediaLayout.showToolBar(showDetail);
                    }
                } else {
                    mMediaLayout.showToolBar(showDetail, true, false);
                }
            }

            if (isVideoPlaying()) {
                mMediaLayout.removeDismissToolBarMsg();
                mMediaLayout.sendDismissToolBarMsg();
            } else {
                mMediaLayout.removeDismissToolBarMsg();
            }
            // try to report SCREEN_CLICK event
            if (clickFromTouch && mPlayLogger != null) {
                mPlayLogger.log(mFeedMode ? "feed_click_screen" : "detail_click_screen");
            }
        }
    }

    @Override
    public void handleShareClick() {
        if (mPlayCompleteListenerRef != null) {
            IPlayCompleteListener listener = mPlayCompleteListenerRef.get();
            if (listener != null) {
                listener.onShare();
            }
        }
    }

    /**
     * Reports the skip to the splash listener with played time, adding the open playing span
     * first.
     */
    @Override
    public void handleSplashSkipClick() {
        if (mSplashAdListenerRef != null) {
            ISplashAdListener listener = mSplashAdListenerRef.get();
            if (listener != null) {
                if (mResumeTimestamp > 0) {
                    mPlayedDuration += System.currentTimeMillis() - mResumeTimestamp;
                    mResumeTimestamp = 0;
                }
                listener.onSkip(mPlayedDuration, MediaHelper.timeToPercent(mCurrentPosition, mDuration));
            }
        }
    }

    @Override
    public void handleThirdPartnerClick() {
        if (mThirdPartnerListenerRef != null) {
            IThirdPartnerListner listener = mThirdPartnerListenerRef.get();
            if (listener != null) {
                listener.onClick();
            }
        }
    }

    @Override
    public void handleTopMoreClick(IMediaLayout mediaView, View v) {
        if (mShareListenerRef != null) {
            IShareListener shareListener = mShareListenerRef.get();
            if (shareListener != null) {
                shareListener.onTopMoreClick();
            }
        }
    }

    /**
     * Accumulates a horizontal drag into mDragPosition and shows it. The step is distance / 10 *
     * 5000 ms, so 20 units move 10000 ms, added when scroll is true and subtracted otherwise, and
     * the result is kept within 0 to mDuration. When the layout reports the preview as shown, the
     * drag restarts from the current position.
     */
    @Override
    public void handleTouchProgress(float distance, boolean scroll) {
        if (mVideoPlayer == null
                || !isAvailable()
                || mCurrentPosition < 0
                || mMediaLayout == null) {
            return;
        }
        Context context = mContextRef.get();
        mVideoPlayer.getPlaybackState();

        if (mDuration <= 0) {
            return;
        }

        int delta = (int) (distance / mDragSensitivity * mDragRange);
        if (scroll) {
            mDragPosition += delta;
        } else {
            mDragPosition -= delta;
        }

        if (mDragPosition > mDuration) {
            mDragPosition = mDuration;
        }
        if (mDragPosition < 0) {
            mDragPosition = 0;
        }

        final boolean showed = mMediaLayout.showTouchProgress(context, scroll, mDragPosition, mDuration);

        if (showed) {
            mDragPosition = mCurrentPosition;
            mPlayLogger.log("fullscreen_drag_process");
        }
    }

    /**
     * Ends a drag. When the layout had a drag preview open, fullscreen is on, the duration is
     * known and the target differs from the current position, the engine seeks to the target. If
     * the current percent is past the buffered range, loading is shown and the playing span is
     * closed. The hide timer is always restarted.
     */
    @Override
    public void handleTouchUp() {
        if (mMediaLayout == null) {
            return;
        }

        if (mMediaLayout.dismissTouchProgress()) {
            if (mDragPosition == mCurrentPosition
                    || !mFullScreen || mDuration <= 0) {
                return;
            }

            mSeekPosition = mDragPosition;
            cancelDismissToolBar();
            seekTo(mSeekPosition);
            scheduleDismissToolBar();
            mPlayLogger.log(mFeedMode ? "feed_move_bar" : "detail_move_bar");

            // Integer percent of the current position; for example 30000 of 120000 ms gives 25.
            int progress = (int) (mCurrentPosition * 100 / mDuration);
            if (outOfBuffer(progress)) {
                mMediaLayout.showLoading();
                if (mResumeTimestamp > 0) {
                    mPlayedDuration += System.currentTimeMillis()
                            - mResumeTimestamp;
                    mResumeTimestamp = 0;
                }
                mSeekPendingFlag = false;
                if (mPlayStats != null) {
                    mPlayStats.setSource(mVideoId, mVideoSource);
                }
            }
        }
        mMediaLayout.sendDismissToolBarMsg();
    }

    @Override
    public void handleTrySkipAdClick() {
        EventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", mFeedMode ? "feed_try_skip" : "detail_try_skip", mAdId, 0L, mAdExtraJson);
    }

    /**
     * Opens the detail page for the current article from the end cover, logging an ad click first
     * for ads.
     */
    @Override
    public void handleVideoCoverGodetail(IMediaLayout mediaView, View v) {
        if (!isAvailable())
            return;
        if (mAdId > 0) {
            AdEventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", "click", mAdId, 0L, mAdExtraJson, 0);
        }
        if (mCurrentArticle != null) {
            ServiceRouter.getService(ArticleDetailActivity.class).openDetail(NewMediaApp.getInst(), mCurrentArticle, mAdId, mCategory);
        }
    }

    /**
     * Logs a replay and a video_play event (the latter only with an article), then toggles
     * playback like the play button.
     */
    @Override
    public void handleVideoCoverReplay(IMediaLayout mediaView, View view) {
        EventLogger.onEvent(view.getContext(), "video", mFeedMode ? "feed_replay" : "detail_replay", 0L, 0L);
        try {
            JSONObject json = new JSONObject();
            if (mFeedMode) {
                json.put("position", "list");
            } else {
                json.put("position", "detail");
            }
            if (mCurrentArticle != null) {
                json.put("item_id", mCurrentArticle.itemId);
                json.put("aggr_type", mCurrentArticle.aggrType);
                sendEventLog("video_play", json);
            }
        } catch (JSONException ignored) {
        }
        handlePlayClick(mediaView, view);
    }

    /**
     * Fullscreen volume drag on a 0 to 100 scale. A missing volume is read from the engine as a
     * percent of its maximum; the drag adds or subtracts distance / 3. For example volume 50 with
     * a scroll of 30 gives 60, and both channels are set to 60 percent of the maximum.
     */
    @Override
    public void handleVolume(float distance, boolean scroll, int volume) {
        if (mFullScreen) {
            if (mVideoPlayer == null || mMediaLayout == null) {
                return;
            }

            Context context = mContextRef.get();
            float maxVolume = mVideoPlayer.getMaxVolume();
            if (maxVolume <= 0) {
                return;
            }
            if (volume <= 0) {
                volume = (int) ((int) mVideoPlayer.getVolume() * 100 / maxVolume);
            }
            float delta = distance / 3f;
            int newVolume;
            if (scroll) {
                newVolume = (int) (delta + volume);
            } else {
                newVolume = (int) (volume - delta);
            }
            mVideoPlayer.setVolume(newVolume * maxVolume / 100f, maxVolume * newVolume / 100f);
            if (mMediaLayout.showVolume(context, newVolume)) {
                mPlayLogger.log("fullscreen_drag_volume");
            }
        }
    }

    /**
     * Attaches the shared or an existing controller to a screen. The layout is rebuilt only when
     * the context changes: the old media view is removed, a new layout is built and the close flag
     * and video id are cleared. Feed mode is updated every time.
     */
    @Override
    public void initMediaView(Context applicationContext, ViewGroup mediaViewContainer, boolean isFeedMode, EnumSet<IMediaViewLayout.CtrlFlag> flags) {
        mFeedMode = isFeedMode;
        if (mContextRef == null || mContextRef.get() != applicationContext) {
            mContextRef = new WeakReference<>(applicationContext);
            mMediaContainer = mediaViewContainer;
            if (mMediaLayout != null) {
                mMediaLayout.removeMediaView();
            }
            initPlayerView(applicationContext, mediaViewContainer, isFeedMode, flags);
            mCloseRequested = false;
            mVideoId = null;
        }
    }

    @Override
    public boolean isActivityOnDestroy() {
        return mActivityDestroyed;
    }

    @Override
    public boolean isAd() {
        return mAdId > 0;
    }

    @Override
    public boolean isCurrentVideoAutoRotatable() {
        return true;
    }

    @Override
    public boolean isDirectPlay() {
        return mDirectPlay;
    }

    @Override
    public boolean isFullScreen() {
        return mFullScreen;
    }

    /**
     * Video kinds 1 and 2 are patch videos; kind 3 and the released value -1 are not.
     */
    @Override
    public boolean isPatchVideo() {
        return mVideoType == 1 || mVideoType == 2;
    }

    @Override
    public boolean isPauseFromList() {
        return mPausedFromList;
    }

    @Override
    public boolean isPrepared() {
        return mPrepared;
    }

    @Override
    public boolean isVideoPaused() {
        // Engine state 2 is read as paused, state 1 as playing, and state 0 with mPlayCompleted as
        // completed; each is false without an engine.
        return mVideoPlayer != null && mVideoPlayer.getPlaybackState() == 2;
    }

    @Override
    public boolean isVideoPlaybackCompleted() {
        return mVideoPlayer != null && mVideoPlayer.getPlaybackState() == 0 && mPlayCompleted;
    }

    @Override
    public boolean isVideoPlaying() {
        return mVideoPlayer != null && mVideoPlayer.getPlaybackState() == 1;
    }

    @Override
    public boolean isVideoVisible() {
        return mMediaLayout != null && mMediaLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Drops the container and removes the media view when the hosting activity dies, so the layout
     * no longer holds the destroyed view tree.
     */
    @Override
    public void onActivityDestroy() {
        mMediaContainer = null;
        if (mMediaLayout != null) {
            mMediaLayout.removeMediaView();
        }
    }

    @Override
    public void onBufferingUpdate(VideoEngine engine, int percentage) {
        // The buffered percent is drawn as the seek bar's secondary progress.
        mMediaLayout.setSeekSecondaryProgress(percentage);
    }

    /**
     * Engine completion: stops the poll and runs handlePlayEnd. A still-set error flag triggers a
     * release afterwards, and the played time is zeroed for the next run.
     */
    @Override
    public void onCompletion(VideoEngine engine) {
        VideoLogManager.addRecentLog("onCompletion");
        mHandler.removeMessages(MSG_SHOW_PROGRESS);
        handlePlayEnd(0);
        // handlePlayEnd may have cleared this, so it is set again here while an engine remains.
        if (mVideoPlayer != null) {
            mPlayCompleted = true;
        }
        if (mError) {
            releasePlayer(false, false);
        }
        mPlayedDuration = 0;
    }

    /**
     * Seek completion: restarts the progress poll and hides the loading view that a seek past the
     * buffer may have shown.
     */
    @Override
    public void onCompletion(boolean fromUser) {
        mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
        if (mMediaLayout != null) {
            mMediaLayout.dismissLoading();
        }
    }

    /**
     * Called when a feed auto-play video is opened in detail: marks it so later over events use
     * the detail-entry variants, and logs the click with played time so far, through the ad logger
     * for ads and enter_detail otherwise.
     */
    @Override
    public void onEnterDetailEvent() {
        mEnteredDetail = true;
        JSONObject json = new JSONObject();
        try {
            if (mResumeTimestamp > 0) {
                mPlayedDuration += System.currentTimeMillis()
                        - mResumeTimestamp;
                mResumeTimestamp = 0;
            }
            json.put("duration", mPlayedDuration);
            json.put("percent", MediaHelper.timeToPercent(mCurrentPosition, mDuration));
            json.put("log_extra", mLogExtra);
            json.put("position", mFeedMode ? "list" : "detail");
            if (mCurrentArticle != null) {
                json.put("item_id", mCurrentArticle.itemId);
            }
        } catch (JSONException ignored) {
        }
        if (mAdId > 0) {
            AdEventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", "click_feed_auto_play", mAdId, 0L, json, 0);
        } else {
            EventLogger.onEvent(NewMediaApp.getInst(), "enter_detail", "click_feed_auto_play", mCurrentArticle != null ? mCurrentArticle.groupId : 0L, 0L, json);
        }
    }

    /**
     * Engine error: records the error for handlePlayEnd and onCompletion, gives up audio focus,
     * shows retry, stops keeping the screen on and zeroes played time and the clarity percent.
     */
    @Override
    public void onError(VideoError error) {
        mError = true;
        abandonAudioFocus();
        mMediaLayout.dismissLoading();
        mMediaLayout.showRetry();
        mMediaLayout.setKeepScreenOn(false);
        mClarityPercent = 0;
        mPlayedDuration = 0;
        int code = error != null ? error.code : 0;
        VideoLogManager.addRecentLog("onError" + code);
    }

    /**
     * Applies fetched info for clarity and size; a null container changes nothing.
     */
    @Override
    public boolean onFetchedVideoInfo(VideoInfoContainer videoInfoContainer) {
        VideoLogManager.addRecentLog("onFetchedVideoInfo");
        if (videoInfoContainer != null) {
            applyVideoInfo(videoInfoContainer);
        }
        return false;
    }

    @Override
    public void onLoadStateChanged(VideoEngine engine, int loadState) {
        Logger.d(TAG, "onLoadStateChanged loadState:" + loadState);
        // Load state 1 ends buffering and state 2 starts it, which drives the played-time clock
        // and the loading view.
        switch (loadState) {
            case 1:
                onBufferEnd();
                break;

            case 2:
                onBufferStart();
                break;

            default:
                break;
        }
    }

    @Override
    public void onPlaybackStateChanged(VideoEngine engine, int playbackState) {
        switch (playbackState) {
            // Engine state 1 (playing) starts the 500 ms progress poll.
            case 1: {
                mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onPrepare(VideoEngine engine) {
        Logger.d(TAG, "onPrepare called.");
        VideoLogManager.addRecentLog("onPrepare");
    }

    /**
     * Marks the engine prepared. On devices without TextureView support it starts the played-time
     * clock and hides loading after 1000 ms through DismissLoadingRunnable; otherwise
     * onRenderStart does that.
     */
    @Override
    public void onPrepared(VideoEngine engine) {
        Logger.d(TAG, "onPrepared called.");
        VideoLogManager.addRecentLog("onPrepared");
        mPrepared = true;
        if (mHandler != null) {
            mRetryCount = 0;
            if (!mSupportsTextureView) {
                if (mResumeTimestamp <= 0) {
                    mResumeTimestamp = System.currentTimeMillis();
                }
                mMediaLayout.sendDismissToolBarMsg();
                mHandler.postDelayed(new DismissLoadingRunnable(this), 1000L);
            }
        }
    }

    /**
     * Converts a seek-bar value into a target position in milliseconds by the bar's maximum. With
     * a maximum of 1000, progress 500 on a 60000 ms video gives 30000; an unknown duration gives
     * 0.
     */
    @Override
    public void onProgressChanged(IMediaLayout mediaView, SeekBar seekBar,
                                  int progress, boolean fromUser) {
        if (isAvailable()) {
            Context context = mContextRef.get();
            if (mDuration > 0) {
                int progressMax = context.getResources().getInteger(R.integer.seek_bar_max);
                long position;
                position = (int) (progress * mDuration * 1.0f / progressMax);
                mSeekPosition = position;
            } else {
                mSeekPosition = 0;
            }
        }
    }

    /**
     * First frame: the playing-span clock starts if it is not running, and the loading view and
     * cover are hidden.
     */
    @Override
    public void onRenderStart(VideoEngine engine) {
        Logger.d(TAG, "onRenderStart called.");
        VideoLogManager.addRecentLog("onRenderStart");
        if (mResumeTimestamp <= 0) {
            mResumeTimestamp = System.currentTimeMillis();
        }
        mMediaLayout.dismissLoading();
        mMediaLayout.dismissLoadingCover();
    }

    /**
     * Remembers where the drag started for the drag log and keeps the toolbar visible while
     * dragging.
     */
    @Override
    public void onStartTrackingTouch(IMediaLayout mediaView, SeekBar seekBar) {
        cancelDismissToolBar();
        mDragStart = mSeekPosition;
        mMediaLayout.removeDismissToolBarMsg();
    }

    /**
     * Seek-bar release. The progress poll is stopped before seeking (onCompletion(boolean)
     * restarts it), a drag log is sent with signed time and percent, and the playing span is
     * rolled over rather than closed since playback continues. For example a drag from 10000 to
     * 25000 ms on 60000 ms logs drag_time 15000 and drag_pct 25.
     */
    @Override
    public void onStopTrackingTouch(IMediaLayout mediaLayout, SeekBar seekBar) {
        mHandler.removeMessages(MSG_SHOW_PROGRESS);

        seekTo(mSeekPosition);
        mMediaLayout.sendDismissToolBarMsg();
        mPlayLogger.log(mFeedMode ? "feed_move_bar" : "detail_move_bar");
        JSONObject json_1 = new JSONObject();
        try {
            if (mResumeTimestamp > 0) {
                mPlayedDuration += System.currentTimeMillis()
                        - mResumeTimestamp;
                mResumeTimestamp = System.currentTimeMillis();
            }
            if (mSeekPosition - mDragStart > 0) {
                json_1.put("drag_pct", MediaHelper.timeToPercent(mSeekPosition - mDragStart, mDuration));
                json_1.put("drag_time", (mSeekPosition - mDragStart));
            } else {
                json_1.put("drag_pct", MediaHelper.timeToPercent(mDragStart - mSeekPosition, mDuration) * -1);
                json_1.put("drag_time", -1L * (mDragStart - mSeekPosition));
            }
            json_1.put("log_extra", TextUtils.isEmpty(mLogExtra) ? "" : mLogExtra);
            json_1.put("position", mFeedMode ? "list" : "detail");
            if (mCurrentArticle != null) {
                json_1.put("item_id", mCurrentArticle.itemId);
            }
        } catch (JSONException ignored) {
        }
        EventLogger.onEvent(NewMediaApp.getInst(), "drag_bar", "video_bar", mCurrentArticle != null ? mCurrentArticle.groupId : 0L, mAdId, json_1);

        if (outOfBuffer(seekBar.getProgress())) {
            mMediaLayout.showLoading();
            if (mResumeTimestamp > 0) {
                mPlayedDuration += System.currentTimeMillis()
                        - mResumeTimestamp;
                mResumeTimestamp = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onVideoSizeChanged(VideoEngine engine, int width, int height) {
        Logger.d(TAG, "onVideoSizeChanged called width:" + width + " height:" + height);
    }

    /**
     * Listed engine status codes release the media; all others are ignored.
     */
    @Override
    public void onVideoStatusException(int status) {
        VideoLogManager.addRecentLog("onVideoStatusException" + status);
        switch (status) {
            case 3:
            case 4:
            case 20:
            case 30:
            case 1000:
                releaseMedia();
                break;

            case 40:
            case 1002:
                releaseMedia();
                break;
            default:

                break;
        }
    }

    /**
     * Pauses a list video while keeping the engine, for example when the app leaves the foreground
     * after an ad click. It sets mPausedFromList, frees the layout's surface, detaches the content
     * and related views and drops the network receiver and queued starts.
     */
    @Override
    public void pauseAtList() {
        Logger.d(TAG, "pauseAtList");
        VideoLogManager.addRecentLog("pauseAtList");

        if (mMediaLayout != null) {
            mPausedFromList = true;
            if (mVideoPlayer != null) {
                mVideoPlayer.pause();
            }
            mMediaLayout.dismissNoWifiNoticeDialog();
            mMediaLayout.setKeepScreenOn(false);
            mMediaLayout.releaseMediaPlayer();
            cancelDismissToolBar();
            if (mContentViewRef != null) {
                mContentViewRef.clear();
            }
            if (mRelatedViewRef != null) {
                View relatedView = mRelatedViewRef.get();
                if (relatedView != null && relatedView instanceof RelativeLayout) {
                    ((RelativeLayout) relatedView).removeAllViews();
                    relatedView.setVisibility(View.GONE);
                }
                mRelatedViewRef.clear();
            }
            unregisterNetworkReceiver();
            clearPendingRunnables();
        }
    }

    /**
     * Pauses and closes the playing span, gives up audio focus and keeps the toolbar visible.
     * Patch videos show only the play icon, and only when patch skipping is off.
     */
    @Override
    public void pauseVideo() {
        Logger.d(TAG, "pauseVideo");
        VideoLogManager.addRecentLog("pauseVideo");
        if (mResumeTimestamp > 0) {
            mPlayedDuration += System.currentTimeMillis() - mResumeTimestamp;
            mResumeTimestamp = 0;
        }

        if (mVideoPlayer != null) {
            mVideoPlayer.pause();
        }
        abandonAudioFocus();
        mMediaLayout.removeDismissToolBarMsg();
        mMediaLayout.setKeepScreenOn(false);
        if (!mPatchMode) {
            mMediaLayout.showToolBar(true, false, !isPatchVideo() && mPatchMode);
            mMediaLayout.setPlayIcon(true, mLive);
        } else {
            if (isPatchVideo()) {
                if (!AppContext.getAppData().isPatchSkipEnabled()) {
                    mMediaLayout.setPlayIcon(true, mLive);
                }
            }
        }
    }

    /**
     * Feed list entry. A missing feed item or video id releases the player and returns false. A
     * different video is released first. Then the resume position, session, ad data and views are
     * set, the bar is drawn with the resume point and the duration in seconds from the article,
     * stats and logs start, and playWithSource builds the engine. Direct play logs feed_auto_play
     * instead of a normal play.
     */
    @Override
    public boolean play(FeedItem feedItem, int cfgVer, int main,
                        View contentView, View relatedContainer, boolean directPlay) {
        if (getContext() != null && DebugUtils.isDebugMode(getContext())) {
            Toast.makeText(getContext(), "ttvideoplayer", Toast.LENGTH_SHORT).show();
        }
        VideoLogManager.addRecentLog("playList");
        VideoCacheManager.inst().cancelPreDownload();
        final boolean available = isAvailable();
        if (!available) {
            return false;
        }

        if (mMediaLayout == null) {
            return false;
        }
        if (feedItem == null) {
            releasePlayer(false, true);
            return false;
        }

        final Article article = feedItem.article;
        if (article == null || StringUtils.isEmpty(article.videoId)) {
            releasePlayer(false, true);
            return false;
        }

        if (!StringUtils.isEmpty(mVideoId) && !mVideoId.equals(article.videoId)) {
            releasePlayer(true, true);
        }
        if (AppContext.getAppData().isResumePlayEnabled()
                && TextUtils.equals(article.videoId, VideoPref.getLastVideoId())) {
            mResumePosition = VideoPref.getLastVideoPos();
            EventLogger.onEvent(NewMediaApp.getInst(), "list_over", "list_continue");
        } else {
            mResumePosition = -1;
        }
        mMediaLayout.resetClaritySelectors();

        newSession();
        mPausedFromList = false;
        mResumeOnly = false;
        mCategoryOverride = null;
        mActivityDestroyed = false;
        mAdId = feedItem.getAdId();
        mLogPb = feedItem.logPb;
        mDirectPlay = directPlay;
        mLogExtra = feedItem.logExtra;
        this.mAdExtraJson = new JSONObject();
        try {
            if (!StringUtils.isEmpty(mLogExtra)) {
                mAdExtraJson.put("log_extra", mLogExtra);
            }
        } catch (JSONException ignored) {
        }
        // A new handler per play means messages posted by the previous playback's handler are no
        // longer removed by this controller.
        mHandler = new WeakHandler(this);
        mPlayedDuration = 0;
        mError = false;
        setBindedTag(article);

        mContentViewRef = new WeakReference<>(contentView);
        mRelatedViewRef = new WeakReference<>(relatedContainer);

        mCategory = feedItem.category;
        mCurrentArticle = article;
        mLive = article.liveStatus == 1;
        mFeedMode = true;
        mRetryAttempts = 0;

        mMediaLayout.setOuterVideoCellType(feedItem.cellType);
        final int cellType = feedItem.cellType;
        // Title size by feed cell type: types 7, 8 and 12 use 16, type 9 uses 15, and others keep
        // the layout default.
        if (cellType == 7 || cellType == 8 || cellType == 12) {
            mMediaLayout.setTitleTextSize(16);
        } else if (cellType == 9) {
            mMediaLayout.setTitleTextSize(15);
        }

        if (isAd()) {
            mMediaLayout.showOrHideWatermark(false);
        } else {
            mMediaLayout.showOrHideWatermark(true);
        }

        mMediaLayout.showMediaPlayer(mMediaContainer);
        mMediaLayout.setTitle(article.title);
        mMediaLayout.setBtnAdInfo(article.btnAdInfo, mContextRef);
        mMediaLayout.setTheme(AppContext.getAppData().getThemeMode());
        updateProgress(mResumePosition > 0 ? mResumePosition : 0L, article.videoDuration * 1000);//position mll time, duration:second
        // Reset after updateProgress so the real duration comes from the engine, not from the
        // article's rounded seconds.
        mDuration = -1;
        mPlayFailed = isAutoPlayEnabled(article);

        // Live rows take their size from the content view, which must not be null here.
        if (mLive) {
            mVideoWidth = contentView.getWidth();
            mVideoHeight = contentView.getHeight();
        }
        if (mCurrentArticle != null) {
            mPlayLogger.setVideoInfo("video", mCurrentArticle, mAdId, mCurrentArticle.videoSubjectId);
        }

        if (!mFeedMode || (mFeedMode && !directPlay)) {
            mPlayLogger.log(mFeedMode ? "feed_play" : "detail_play");
        }
        if (mAdId > 0) {
            if (mFeedMode && !directPlay) {
                AdEventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", "feed_play", mAdId, 0L, mAdExtraJson, 2);
            }
            ApkInstallUtils.trackUrls(article.playTrackUrls, NewMediaApp.getInst());
        }

        setContainerSize(contentView.getWidth(), contentView.getHeight());
        syncPosition(false);
        mPlayStats = new PlayStats(NewMediaApp.getInst(), article.videoId);
        mPlayStats.setSessionId(mSessionId);
        mPlayStartElapsed = SystemClock.elapsedRealtime();
        playWithSource("", article.videoId, article.getGenreType());
        final String label = mFeedMode ? "list" : "detail";
        if (mCurrentArticle != null) {
            final JSONObject jo = new JSONObject();
            try {
                jo.put("position", label);
                jo.put("item_id", mCurrentArticle.itemId);
                jo.put("aggr_type", mCurrentArticle.aggrType);
                jo.put("log_extra", mLogExtra);
            } catch (JSONException ignored) {
            }
            if (directPlay) {
                if (mAdId > 0) {
                    AdEventLogger.onEvent(NewMediaApp.getInst(), "embeded_ad", "feed_auto_play", mAdId, 0L, jo, 2);
                } else {
                    EventLogger.onEvent(NewMediaApp.getInst(), "video_play", "feed_auto_play", mCurrentArticle.groupId, 0L, jo);
                }
            } else {
                sendEventLog("video_play", jo);
            }
        }

        registerNetworkReceiver();
        mCloseRequested = false;
        return true;
    }

    /**
     * Feed-mode detail entry without patch or mute; the content view becomes the player's anchor.
     */
    @Override
    public boolean play(String videoSrc, String category, String title,
                        long adId, Article article, String videoId, int main,
                        int width, int height, View contentView,
                        List<String> trackUrls, long resumePos, String categoryLabel, boolean directPlay, String adLandingUrl,
                        String logExtra, JSONObject extra) {
        return playDetail(videoSrc, category, title, adId, article, videoId, main, width, height, trackUrls, resumePos, categoryLabel, directPlay, adLandingUrl, false, logExtra, extra, true, contentView, false);
    }

    @Override
    public boolean play(String videoSrc, String category, String title, long adId, Article article, String videoId, int main, int width, int height, View contentView, List<String> trackUrls,
                        long resumePos, String categoryLabel, boolean directPlay, String adLandingUrl, String logExtra, JSONObject extra, boolean muteState) {
        return playDetail(videoSrc, category, title, adId, article, videoId, main, width, height, trackUrls, resumePos, categoryLabel, directPlay, adLandingUrl, false, logExtra, extra, true, contentView, muteState);
    }

    /**
     * Detail page entry without a content view; passes isPatch false through to the full overload.
     */
    @Override
    public boolean play(String videoSrc, String category, String title, long adId, Article article, String videoId, int main, int width, int height, List<String> trackUrls, long resumePos,
                        String categoryLabel, boolean directPlay, String adLandingUrl, String logExtra, JSONObject extra) {
        return play(videoSrc, category, title, adId, article, videoId, main, width, height, trackUrls, resumePos, categoryLabel, directPlay, adLandingUrl, false, logExtra, extra);
    }

    /**
     * Detail-mode playback (feed mode off) with no content view and sound on.
     */
    @Override
    public boolean play(String videoSrc, String category, String title, long adId, Article article, String videoId, int main, int width, int height, List<String> trackUrls, long resumePos,
                        String categoryLabel, boolean directPlay, String adLandingUrl, boolean isPatch, String logExtra, JSONObject extra) {
        return playDetail(videoSrc, category, title, adId, article, videoId, main, width, height, trackUrls, resumePos, categoryLabel, directPlay, adLandingUrl, isPatch, logExtra, extra, false, null, false);
    }

    /**
     * Plays a splash ad from a source with both id and source required. It sets splash and patch
     * modes, pins the player at paddingTop, hides the toolbar and title and starts playback
     * directly without a new engine from playWithSource. link is stored as the log extra after the
     * start, so events during startup see the previous value.
     */
    @Override
    public boolean playSplashUrl(String videoSrc, String videoId,
                                 String category, String videoTitle, long adId, int width,
                                 int height, List<String> trackUrls,
                                 String adLandingUrl, String link, int paddingTop,
                                 boolean fullScreen, boolean showAuthPanel) {
        Logger.d(TAG, "video local url " + videoSrc);
        Logger.d(TAG, "video mVideoId " + videoId);
        final boolean available = isAvailable();
        if (!available) {
            return false;
        }

        if (StringUtils.isEmpty(videoId) || StringUtils.isEmpty(videoSrc)) {
            Logger.e(TAG, "No video info");
            return false;
        }

        if (!StringUtils.isEmpty(mVideoId) && !mVideoId.equals(videoId)) {
            if (isVideoVisible()) {
                releasePlayer(true, true);
            }
        }

        newSession();
        mPausedFromList = false;
        mResumeOnly = false;
        mActivityDestroyed = false;
        this.mAdLandingUrl = adLandingUrl;
        this.mAdId = adId;
        mError = false;

        mCategory = category;
        mMediaLayout.setIsSplashAdVideo(true, fullScreen, showAuthPanel);
        mMediaLayout.setVideoSize(width, height);
        mMediaLayout.showMediaPlayer(mMediaContainer);
        updateSplashPosition(paddingTop, 0);
        mFeedMode = false;
        mDuration = -1;
        mMediaLayout.setTitle(videoTitle);
        mHandler = new WeakHandler(this);
        mPatchMode = true;

        setContainerSize(width, height);

        mSplashMode = true;
        mPlayedDuration = 0;
        mMediaLayout.dismissToolBar(false, true);
        mMediaLayout.trySetTitleVisiable(false);
        mMediaLayout.showLoading();
        try {
            mPlayFailed = false;
            // The failure flag is cleared so a splash error is never recorded in the video cache.
            startPlayback(videoSrc);
        } catch (Exception ignored) {
        }

        this.mLogExtra = link;
        this.mAdExtraJson = new JSONObject();
        try {
            if (!StringUtils.isEmpty(this.mLogExtra)) {
                mAdExtraJson.put("log_extra", this.mLogExtra);
            }
        } catch (JSONException ignored) {
        }

        if (mCurrentArticle != null) {
            mPlayLogger.setVideoInfo("video", mCurrentArticle, this.mAdId, mCurrentArticle.videoSubjectId);
        }

        this.mTrackUrls = trackUrls;
        mCloseRequested = false;
        return true;
    }

    /**
     * Each call registers a new callback; the unregister method removes only the one stored last.
     */
    @Override
    public void registerReshowEndCoverCallback() {
        mReshowEndCoverCallback = new ReshowEndCoverCallback(this);
        if (mReshowEndCoverCallback != null) {
            EventDispatcher.register(IVideoController.RESHOW_END_COVER, mReshowEndCoverCallback);
        }
    }

    @Override
    public void registerStopEndCoverCallback() {
        mStopEndCoverCallback = new StopEndCoverCallback(this);
        if (mStopEndCoverCallback != null) {
            EventDispatcher.register(IVideoController.STOP_END_COVER, mStopEndCoverCallback);
        }
    }

    /**
     * Public release: clears the list-pause and cover-only flags first so the next play starts
     * fresh, then releases without reset.
     */
    @Override
    public void releaseMedia() {
        mPausedFromList = false;
        mResumeOnly = false;
        releasePlayer(false, false);
    }

    /**
     * Splash release. When stopPlay is true a play_break event is sent first with the reason,
     * played duration and the played share of duration as percent; the media is released either
     * way.
     */
    @Override
    public void releaseMediaFromSplash(boolean stopPlay, int reason) {
        if (stopPlay) {
            JSONObject json = null;
            try {
                json = new JSONObject();
                if (mResumeTimestamp > 0) {
                    mPlayedDuration += System.currentTimeMillis() - mResumeTimestamp;
                    mResumeTimestamp = 0;
                }
                json.put("break_reason", reason);
                json.put("duration", mPlayedDuration);
                json.put("percent", MediaHelper.timeToPercent(mPlayedDuration, mDuration));
                json.put("log_extra", mLogExtra);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AdEventLogger.onEvent(AppBaseApplication.getInst(), "splash_ad", "play_break", mAdId, 0L, json, 0);
        }

        Logger.d(TAG, "mDuration :" + mDuration);
        Logger.d(TAG, "mCurrent :" + mCurrentPosition);
        Logger.d(TAG, "mTotalPlayTime :" + mPlayedDuration);
        releaseMedia();
    }

    /**
     * Activity pause hook. A list-paused video is left alone. After an ad landing page was opened,
     * the video is paused at the list so it can continue; otherwise it is released.
     */
    @Override
    public void releaseWhenOnPause() {
        if (AppContext.getAppData().getFeatureConfig().isEnableFeedBackWithVideoLog()) {
        }
        if (!mPausedFromList) {
            if (mPauseOnResume) {
                mPauseOnResume = false;
                pauseAtList();
            } else {
                releaseMedia();
            }
        }
    }

    /**
     * Full reset release, used when a mini video takes over; false does nothing.
     */
    @Override
    public void releaseWithMiniVideo(boolean releasePlayer) {
        if (releasePlayer) {
            releasePlayer(true, true);
        }
    }

    /**
     * Sets the activity orientation. The two landscape values make the window fullscreen; any
     * other value clears fullscreen, records the change time for isRecentlyRotated and clears the
     * button-fullscreen flag. Volume and drag overlays are closed on every change.
     */
    @Override
    public void requestOrienation(int orientation) {
        if (!isAvailable()) {
            return;
        }

        boolean noLockFront = false;
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            noLockFront = true;
        }
        if (!noLockFront) {
            mFullScreenByButton = false;
        }
        final Context context = mContextRef.get();
        if (context instanceof Activity) {
            final Activity act = (Activity) context;
            try {
                act.setRequestedOrientation(orientation);
            } catch (Throwable ignored) {
            }
            if (mMediaLayout != null) {
                mMediaLayout.dismissVolume();
                mMediaLayout.dismissTouchProgress();
            }
            if (noLockFront) {
                act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                );
            } else {
                mOrientationChangeTime = System.currentTimeMillis();
                act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Reattaches a list video to its row after the page resumes. After a related video the old
     * views are kept unless they were collected, and visibility is not forced; otherwise the new
     * views are stored and the layout is shown. The related flag is cleared either way.
     */
    @Override
    public void resumeMedia(View contentView, View relatedContainer) {
        Logger.d(TAG, "resumeMedia");
        VideoLogManager.addRecentLog("resumeMedia");
        // attach content view
        if (mContentViewRef == null || mContentViewRef.get() == null) {
            mContentViewRef = new WeakReference<>(contentView);
            mRelatedViewRef = new WeakReference<>(relatedContainer);
        }

        if (!mReturnFromRelated) {
            // attach content view
            mContentViewRef = new WeakReference<>(contentView);
            mRelatedViewRef = new WeakReference<>(relatedContainer);
            mMediaLayout.setVisibility(View.VISIBLE);
        }
        mReturnFromRelated = false;
    }

    @Override
    public void resumeVideo() {
        VideoLogManager.addRecentLog("resumeVideo");
        // Resuming waits for a surface, since the engine needs one before it can draw again.
        runWhenSurfaceReady(new ResumeRunnable(this));
    }

    @Override
    public void setActivityOnDestroy(boolean aod) {
        this.mActivityDestroyed = aod;
    }

    /**
     * Stores the detail page weakly and also hands it to the auto-play manager.
     */
    @Override
    public void setDetailPageListener(IDetailPageListener listener) {
        mDetailListenerRef = new WeakReference<>(listener);
        if (mAutoPlayHelper != null) {
            mAutoPlayHelper.setDetailFragment(listener);
        }
    }

    @Override
    public void setFullScreenListener(IVideoFullscreen l) {
        mFullScreenListenerRef = new WeakReference<>(l);
    }

    @Override
    public void setOnCloseListener(ICloseListener closeListener) {
        mCloseListenerRef = new WeakReference<>(closeListener);
    }

    @Override
    public void setPlayCompleteListener(IPlayCompleteListener listener) {
        mPlayCompleteListenerRef = new WeakReference<>(listener);
    }

    @Override
    public void setShareListener(IShareListener shareListener) {
        mShareListenerRef = new WeakReference<>(shareListener);
    }

    @Override
    public void setSplashAdListener(ISplashAdListener listener) {
        mSplashAdListenerRef = new WeakReference<>(listener);
    }

    /**
     * Updates the landing URL and shows the landing button under the same rule as startPlayback: a
     * detail, non-patch ad with a URL; the button is never hidden here.
     */
    @Override
    public void showAdGoLanding(String adLandingUrl) {
        this.mAdLandingUrl = adLandingUrl;
        if (mAdId > 0 && !mFeedMode && !StringUtils.isEmpty(this.mAdLandingUrl) && !isPatchVideo()) {
            mMediaLayout.setAdGoLanding(true);
        }
    }

    @Override
    public boolean showBackwardVideo(Article article, long videoDuration, String logPb, int width, int height, String videoSource, String videoId, long cfgVer,
                                     String category) {
        return true;
    }

    @Override
    public void showNewCover(Article article) {
        if (mMediaLayout != null) {
            mMediaLayout.showNewCover(article);
        }
    }

    /**
     * The partner data and listener are used by handlePlayEnd and handleRootViewClick to show and
     * handle the partner banner after completion; releasePlayer clears them.
     */
    @Override
    public void showThirdPartnerGuide(ThirdVideoPartnerData data, IThirdPartnerListner listener) {
        mThirdPartnerData = data;
        mThirdPartnerListenerRef = new WeakReference<>(listener);
    }

    @Override
    public void stopAutoPlayAnimation() {
        if (mMediaLayout != null) {
            mMediaLayout.stopAutoPlayEndCover();
        }
    }

    @Override
    public void surfaceChanged(IMediaLayout mediaLayout, SurfaceHolder p2, int p3, int p4, int p5) {
        Logger.d(TAG, "surfaceChanged, format = " + p3 + ", width = " + p4
                + ", height = " + p5);
    }

    /**
     * Hands the holder to the engine once per engine. After attaching it either pauses for a
     * cover-only resume or runs the queued start. If no engine exists yet, only mSurfaceReady is
     * set and the queue waits for runWhenSurfaceReady.
     */
    @Override
    public void surfaceCreated(IMediaLayout p1, SurfaceHolder surfaceHolder) {
        Logger.d(TAG, "surfaceCreated");
        VideoLogManager.addRecentLog("surfaceCreated");
        if (mSurfaceAttached) {
            return;
        }
        mSurfaceReady = true;
        if (mVideoPlayer != null && isAvailable()) {
            mVideoPlayer.setSurfaceHolder(surfaceHolder);
            mSurfaceAttached = true;
            Context context = mContextRef.get();
            if (mResumeOnly) {
                pauseVideo();
            } else {
                runPendingRunnables();
            }
        }
    }

    /**
     * Marks the surface gone so the next start queues its work and the next surface is attached
     * again.
     */
    @Override
    public void surfaceDestroyed(IMediaLayout p1, SurfaceHolder p2) {
        mSurfaceReady = false;
        mSurfaceAttached = false;
        Logger.d(TAG, "surfaceDestroyed");
        VideoLogManager.addRecentLog("surfaceDestoryed");
    }

    /**
     * Places the feed player over its row. Fullscreen and non-feed modes are skipped. The margins
     * are the row's window position minus the container's; for example a row at y 800 in a
     * container at y 200 gives a top margin of 600. immediately posts LayoutAdjustRunnable instead
     * of applying now.
     */
    @Override
    public void syncPosition(boolean immediately) {
        if (mFullScreen) {
            return;
        }
        View contentView = mContentViewRef != null ? mContentViewRef.get() : null;
        if (contentView == null || !mFeedMode || mMediaContainer == null) {
            return;
        }
        contentView.getLocationInWindow(mViewLocation);

        if (mMediaLayout.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            mMediaContainer.getLocationInWindow(mContainerLocation);
            if (immediately) {
                mHandler.post(mSyncPositionRunnable);
                return;
            }
            FrameLayout.LayoutParams params = mMediaLayout.getLayoutParams();
            if (params != null) {
                params.topMargin = mViewLocation[1] - mContainerLocation[1];
                params.leftMargin = mViewLocation[0];
                params.gravity = Gravity.TOP | Gravity.LEFT;
                mMediaLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * Texture path counterpart of surfaceCreated: attaches the Surface to the current engine and
     * then pauses or runs the queued start; without an engine nothing changes.
     */
    @Override
    public void textureViewCreated(IMediaLayout p1, Surface surface) {
        Logger.d(TAG, "textureViewCreated");
        VideoLogManager.addRecentLog("textureViewCreated");
        if (mVideoPlayer != null) {
            mVideoPlayer.setSurface(surface);
            mSurfaceAttached = true;
            if (mResumeOnly) {
                pauseVideo();
            } else {
                runPendingRunnables();
            }
        }
    }

    @Override
    public void unRegisterReceiver() {
        unregisterNetworkReceiver();
    }

    @Override
    public void unregisterReshowEndCoverCallback() {
        if (mReshowEndCoverCallback != null) {
            EventDispatcher.unregister(IVideoController.RESHOW_END_COVER, mReshowEndCoverCallback);
        }
    }

    @Override
    public void unregisterStopEndCoverCallback() {
        if (mStopEndCoverCallback != null) {
            EventDispatcher.unregister(IVideoController.STOP_END_COVER, mStopEndCoverCallback);
        }
    }

    /**
     * Weak reference so registration with EventDispatcher does not keep the controller alive.
     * args[0] true means a pop-up is shown and rotation is paused; false re-enables rotation for a
     * visible, unfinished video outside feed auto-play.
     */
    private static final class AutoRotateCallback implements EventCallback {
        private WeakReference<VideoController> mControllerRef;

        AutoRotateCallback(VideoController controller) {
            this.mControllerRef = new WeakReference<>(controller);
        }

        @Override
        public Object onCallback(Object... args) {
            if (args != null && args.length > 0 && args[0] instanceof Boolean) {
                boolean show = (Boolean) args[0];
                VideoController controller = mControllerRef.get();
                if (controller != null && controller.mMediaLayout != null && controller.isVideoVisible()) {
                    if (show) {
                        controller.mMediaLayout.disableAutoRotate();
                    } else {
                        if (!controller.mPlayCompleted && controller.canAutoRotate()) {
                            controller.mMediaLayout.enableAutoRotate();
                        }
                    }
                }
            }
            return null;
        }
    }

    /**
     * Its identity pairs requestAudioFocus with abandonAudioFocus; focus changes are not acted on.
     */
    private static final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    }

    /**
     * Builds the engine's play URL from values captured when the engine was created, so later
     * changes to the controller's fields do not affect it. A null article gives genre 0 and item
     * id 0.
     */
    private static class VideoUrlProvider implements UrlProvider {
        private String mVideoId;

        private Article mArticle;

        private String mCategory;

        private long mAdId;

        VideoUrlProvider(String videoId, Article article, String category, long adId) {
            mVideoId = videoId;
            mArticle = article;
            mCategory = category;
            mAdId = adId;
        }

        @Override
        public String getUrl() {
            return VideoUrlDepend.urlWithVideoId(
                    mArticle != null ? mArticle.getGenreType() : 0,
                    mVideoId,
                    mArticle != null ? mArticle.itemId : 0L,
                    mCategory,
                    1,
                    mAdId);
        }
    }

    /**
     * Relays STOP_END_COVER events to stopAutoPlayAnimation through a weak reference, doing
     * nothing once the controller is collected.
     */
    private static final class StopEndCoverCallback implements EventCallback {
        private WeakReference<VideoController> mControllerRef;

        StopEndCoverCallback(VideoController controller) {
            this.mControllerRef = new WeakReference<>(controller);
        }

        @Override
        public Object onCallback(Object... args) {
            VideoController controller = mControllerRef != null ? mControllerRef.get() : null;
            if (controller != null) {
                controller.stopAutoPlayAnimation();
            }
            return null;
        }
    }

    /**
     * Relays RESHOW_END_COVER events to the layout's reshowEndCover through a weak reference;
     * nothing happens without a controller or layout.
     */
    private static final class ReshowEndCoverCallback implements EventCallback {
        private WeakReference<VideoController> mControllerRef;

        ReshowEndCoverCallback(VideoController controller) {
            this.mControllerRef = new WeakReference<>(controller);
        }

        @Override
        public Object onCallback(Object... args) {
            VideoController controller = mControllerRef != null ? mControllerRef.get() : null;
            if (controller != null && controller.getMediaViewLayout() != null) {
                controller.getMediaViewLayout().reshowEndCover();
            }
            return null;
        }
    }
}
