/*
 * Coordinates auto-play of the next video on an article detail page and reports its analytics
 * events through one shared instance. Players call handleVideoEnd when a video ends: it asks the
 * detail fragment for the next item and may show an end cover. onVideoFinished then makes the
 * fragment play that item and records its group id. Mutable flags and counters are shared by every
 * caller. updateAutoPlayBlocked, updateAutoNextFlag and setAutoPlayActive must run first for the
 * end cover, fullscreen entry and most reports to take effect. The report methods return whether
 * an event was sent.
 */
package com.ss.android.article.base.feature.share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.Logger;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.detail2.DetailFragment;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.video.DialogShowHelper;
import com.ss.android.article.base.feature.video.IMediaCallback;
import com.ss.android.article.base.feature.video.IMediaLayout;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.base.feature.video.ThirdVideoPartnerData;
import com.ss.android.article.base.utils.DebugUtils;
import com.ss.android.common.event.EventLogger;
import com.ss.android.model.BaseItem;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频自动播放管理类
 *
 */
public class AutoPlayManager {
    /**
     * Lazily created by getInstance and never replaced, so all state below is process-wide.
     */
    private static AutoPlayManager sInstance = null;

    /**
     * Starts true, so neither path of showEndCover nor enterFullScreenAuto runs freely until
     * updateAutoPlayBlocked has cleared it.
     */
    private boolean autoPlayBlocked = true;
    /**
     * Gates onAutoPlayOver, reportStayPage and reportFullScreenToggle. Setting it false through
     * setAutoPlayActive also resets both counters and playedIds.
     */
    private boolean autoPlayActive = false;

    /**
     * Videos auto-advanced since the last reset, raised in onVideoFinished. stopAutoPlay,
     * stopAutoPlayNoRelated and setAutoPlayActive(false) report it or zero it.
     */
    private int autoPlayCount = 0;
    /**
     * Raised together with autoPlayCount, but reportFullScreenToggle also zeroes it, so it counts
     * auto-advances since the last fullscreen switch.
     */
    private int fullScreenAutoPlayCount = 0;
    private boolean albumMode = false;
    /**
     * Weak so this singleton does not keep a closed detail page alive. Callers must check get()
     * for null.
     */
    private WeakReference<DetailFragment> detailFragmentRef = null;
    /**
     * Source of the current item, set by setCurrentItem. reportFullScreenToggle treats 1 as album
     * and any other value as detail.
     */
    private int sourceType = 0;

    // 正在播放的视频的summary
    private Article currentItem;
    // 下一个播放视频的summary
    private Article nextItem;
    // next 视频的sourcetype，只能包括album和related
    private int nextSourceType = 0;

    /**
     * Weak reference to the share panel. shouldSuppressAutoPlay reads it to hold back auto-play
     * while the panel is shown.
     */
    private WeakReference<ShareHelper> listenerRef;
    /**
     * Reset to false whenever an end cover is shown, so stopAutoPlayAnimation stops the countdown
     * at most once per cover.
     */
    private boolean endCoverShown = false;

    private boolean autoNextEnabled = false;

    private boolean playbackPaused = false;

    private boolean autoNextAllowed = true;
    private boolean wasShown = false;
    private boolean suppressed = false;

    /**
     * Caps playedIds. At 25 entries the oldest id is dropped before a new one is added, so the
     * size stays at 25.
     */
    private static int maxPlayedQueueSize = 25;

    /**
     * Group ids of auto-played videos, bounded by maxPlayedQueueSize and cleared whenever the
     * auto-play counters are reset.
     */
    private Queue<Long> playedIds = new LinkedList<>();
    /**
     * Every id in playedIds is appended here in onVideoFinished, so ids repeat and the queue is
     * not bounded. Only clearPlayedIds empties it, and reportStayPage checks membership in it.
     */
    private Queue<Long> allowedIds = new LinkedList<>();

    /**
     * Does nothing unless the current item, the next item and the layout are all present. It
     * records the source type even when neither show branch runs.
     */
    private void showEndCover(IMediaLayout mediaLayout, int sourceType, boolean flag) {
        if (currentItem == null
                || nextItem == null
                || mediaLayout == null) {
            return;
        }
        nextSourceType = sourceType;
        // When auto-play is not blocked the cover is shown unconditionally. When it is blocked,
        // the cover is shown only if flag is false and the detail auto-play-next setting is on.
        if (!autoPlayBlocked) {
            mediaLayout.showEndCover(null, nextItem);
            endCoverShown = false;
        } else if (!flag && AppContext.getInstance().getAppSettings().isDetailAutoPlayNext()) {
            mediaLayout.showEndCover(null, nextItem);
            endCoverShown = false;
        }
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls build one instance.
     */
    public static AutoPlayManager getInstance() {
        if (sInstance == null) {
            synchronized(AutoPlayManager.class) {
                if (sInstance == null) {
                    sInstance = new AutoPlayManager();
                }
            }
        }

        return sInstance;
    }

    private AutoPlayManager() {

    }

    /**
     * Returns the live queue, so callers see and can change the same ids this class records.
     */
    public Queue<Long> getPlayedIds() {
        return playedIds;
    }

    /**
     * Chooses the EventLogger overload by whether extra JSON is given, so a null extJson is never
     * passed on.
     */
    public void sendPlayEvent(Context ctx, String label, String tag, long value,
                                 long ext, JSONObject extJson) {
        if (extJson == null) {
            EventLogger.onEvent(ctx, label, tag, value, ext);
        } else {
            EventLogger.onEvent(ctx, label, tag, value, ext, extJson);
        }
    }

    /**
     * Kept weakly. A later handleVideoEnd or onVideoFinished does nothing fragment-related once
     * the fragment has been collected.
     */
    public void setDetailFragment(DetailFragment fragment) {
        detailFragmentRef = new WeakReference<>(fragment);
    }

    /**
     * A null listener is ignored, so the previous reference stays in place.
     */
    public void setListener(ShareHelper listener) {
        if (listener == null) {
            return;
        }
        listenerRef = new WeakReference<>(listener);

    }

    public void setCurrentItem(Article item, int sourceType) {
        currentItem = item;
        this.sourceType = sourceType;
    }

    /**
     * Does nothing if the detail auto-play-next setting is off or cover is null. The cover
     * argument is checked but not otherwise used.
     */
    public void onVideoFinished(IMediaCallback cover) {
        if (!AppContext.getInstance().getAppSettings().isDetailAutoPlayNext()
                || cover == null) {
            return;
        }

        DetailFragment fragment =
                detailFragmentRef == null ? null : detailFragmentRef.get();
        if (fragment != null) {
            // The counters are raised and auto-play is marked active before the fragment starts
            // the next video, even if nextItem is null.
            autoPlayCount++;
            fullScreenAutoPlayCount++;
            autoPlayActive = true;
            fragment.playNextVideo(nextItem, nextSourceType);
            if (nextItem != null) {
                // Keeps the queue at no more than maxPlayedQueueSize. With 25 ids present, poll
                // drops the oldest, then offer adds the new one.
                if (playedIds.size() >= maxPlayedQueueSize) {
                    playedIds.poll();
                }
                playedIds.offer(nextItem.groupId);
            }
            // Appends the whole played queue each time. Ids already in allowedIds are appended
            // again.
            allowedIds.addAll(playedIds);
        }
        // Resets the next source to 0, the related-videos value. This runs even when no fragment
        // was available.
        nextSourceType = 0;
    }

    /**
     * 重置layout
     * @param mediaLayout
     * @param show
     */
    public void resetLayout(IMediaLayout mediaLayout, boolean show) {
        // Volume and touch-progress overlays are always dismissed. The layout itself is set GONE
        // only when show is true.
        if (mediaLayout != null) {
            mediaLayout.dismissVolume();
            mediaLayout.dismissTouchProgress();
            if (show) {
                mediaLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 进入全屏
     * @param mediaLayout
     * @param flag
     * @param container
     */
    public void enterFullScreenAuto(IMediaLayout mediaLayout, boolean flag,
            ViewGroup container) {
        // Forces fullscreen for auto-play only when auto-play is not blocked and flag is false.
        // The keep-fullscreen flag is set before entering.
        if (!autoPlayBlocked && mediaLayout != null && !flag) {
            mediaLayout.setDetailAutoPlayKeepFullScreen(true);
            mediaLayout.enterFullScreen(container);
        }
    }

    /**
     * 停止了自动播放的倒计时
     * @param videoController
     */
    public void stopAutoPlayAnimation(IVideoController videoController) {
        // endCoverShown guards against repeat calls: the first call stops the countdown, and later
        // calls do nothing until showEndCover clears the flag again.
        if (videoController != null && !endCoverShown) {
            endCoverShown = true;
            videoController.stopAutoPlayAnimation();
        }
    }

    /**
     * 标识显示下一个视频的cover
     * @param videoController
     * @param context
     * @param flag
     */
    public void handleVideoEnd(IVideoController videoController, Context context,
            boolean flag) {
        // 播放完视频之后显示下一个视频cover
        if (videoController == null) {
            return;
        }

        // Cleared first, so the report methods that need nextItem return false whenever this call
        // finds no next video.
        nextItem = null;
        // autoNextEnabled comes from the last updateAutoNextFlag call that passed its early
        // checks.
        if (autoNextEnabled) {
            DetailFragment fragment =
                    detailFragmentRef == null ? null : detailFragmentRef.get();
            if (fragment != null) {
                nextItem = fragment.getNextVideo();
                if (nextItem != null) {
                    // 下一个视频是存在的
                    IMediaLayout mediaLayout = videoController.getMediaViewLayout();
                    // Album mode marks the next video as album-sourced (1), and otherwise as
                    // related (0). Later reports use this value to choose their labels.
                    if (albumMode) {
                        showEndCover(mediaLayout, 1, flag);
                    } else {
                        showEndCover(mediaLayout, 0, flag);
                    }
                } else {
                    // 下一个视频不存在
                    if (videoController.isFullScreen()) {
                        // Leaves fullscreen before the fragment handles the no-next case and the
                        // cover for the current item is shown again.
                        videoController.handleFullScreenBackClick(null, null, false);
                    }
                    fragment.onNoNextVideo();
                    IMediaLayout mediaLayout = videoController.getMediaViewLayout();
                    if (mediaLayout != null) {
                        mediaLayout.showNewCover(currentItem);
                    }
                }
            }
        } else {
            // Auto-next is off for this video, so a running auto-play session is ended and
            // reported via stopAutoPlay.
            if (AppContext.getInstance().getAppSettings().isDetailAutoPlayNext()) {
                stopAutoPlay(context);
            }
        }
    }

    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }

    public void setAlbumMode(boolean albumMode,
            IVideoController videoController) {
        // ensureLayout only checks for a controller with a media layout and changes no state.
        this.albumMode = albumMode;
        if (videoController != null) {
            ensureLayout(videoController);
        }
    }

    /**
     * Blocked unless both auto-play-next settings are on, the player is fullscreen, and none of
     * the three caller-supplied blocking conditions holds. For example, fullscreen with both
     * settings on but an ad unit showing is still blocked.
     */
    public void updateAutoPlayBlocked(boolean isFullScreen, boolean
            shouldBlockFullscreenNetChange,
            boolean hasVideoWechatShareEnabled, boolean sUnitAdShow) {
        // 动态更新blockAutoPlay的状态
        autoPlayBlocked = !AppContext.getInstance().getAppSettings().isDetailAutoPlayNext()
                || !AppContext.getInstance().getAppSettings().isFullScreenAutoPlayNext()
                || !isFullScreen
                || shouldBlockFullscreenNetChange
                || hasVideoWechatShareEnabled
                || sUnitAdShow;
    }

    /**
     * 退出自动播放时上报统计并重置计数
     *
     * @return 是否上报了事件
     */
    public boolean stopAutoPlay(Context context) {
        if (context == null) {
            return false;
        }

        // Reports only when the setting is on and at least one video was auto-played. The label
        // depends on album mode, and the count is sent as the event value.
        if (AppContext.getInstance().getAppSettings().isDetailAutoPlayNext()
                && autoPlayCount > 0) {
            if (albumMode) {
                sendPlayEvent(context, "auto_play_stop", "album_quit_auto", autoPlayCount, 0, null);
            } else {
                sendPlayEvent(context, "auto_play_stop", "detail_quit_auto", autoPlayCount, 0, null);
            }

            // Resets the counters and played ids but leaves autoPlayActive and allowedIds as they
            // are.
            autoPlayCount = 0;
            fullScreenAutoPlayCount = 0;
            playedIds.clear();
            return true;
        }

        return false;
    }

    /**
     * 播放结束
     *
     * @param videoId
     * @param playSource
     * @param duration
     */
    public boolean onAutoPlayOver(Context context, String videoId, long playSource, long duration,
                                  JSONObject extJson) {
        // Sends only while auto-play is active. If extJson is given, a version_type field is added
        // to it in place before sending.
        if (context == null) {
            return false;
        } else if (autoPlayActive) {
            try {
                if (extJson != null) {
                    extJson.put("version_type", "high");
                }
            } catch (JSONException e) {

            }
            sendPlayEvent(context, "video_over_auto", videoId, playSource, duration, extJson);
            return true;
        }
        return false;
    }

    /**
     * 自动播放停留
     *
     * @param tag
     * @param item
     * @param duration
     * @param extJson
     */
    public boolean reportStayPage(Context context, String tag, BaseItem item, long duration,
                                  JSONObject extJson) {
        boolean ret = false;
        // A null item passes the check and is reported with zero ids. A non-null item must have
        // had its group id recorded in allowedIds by onVideoFinished.
        if (context != null
                && (item == null || allowedIds.contains(item.groupId))
                && autoPlayActive) {
            long itemId = item != null ? item.itemId : 0;
            int itemType = item != null ? item.itemType : 0;
            try {
                if (extJson == null) {
                    // A missing extJson is replaced with a new object. A supplied one is changed
                    // in place.
                    extJson = new JSONObject();
                }
                // Fields the caller already set are kept, and only missing ones are filled in. A
                // JSON error is swallowed and the event is still sent.
                if (!extJson.has("item_id")) {
                    extJson.put("item_id", itemId);
                }
                if (!extJson.has("aggr_type")) {
                    extJson.put("aggr_type", itemType);
                }
                if (!extJson.has("page_type")) {
                    extJson.put("page_type", "video");
                }
            } catch (Exception e) {

            }
            sendPlayEvent(context, "stay_page_auto", tag, item != null ? item.groupId : 0, duration, extJson);
            ret = true;
        }
        return ret;
    }

    /**
     * 全屏模式切换
     *
     * @param isFullScreen
     */
    public boolean reportFullScreenToggle(Context context, boolean isFullScreen) {
        boolean ret = false;
        if (context == null) {
            return ret;
        } else if (AppContext.getInstance().getAppSettings().isDetailAutoPlayNext()
                && AppContext.getInstance().getAppSettings().isFullScreenAutoPlayNext()
                && autoPlayActive
                && fullScreenAutoPlayCount != 0) {
            // Requires both settings, active auto-play and a non-zero fullscreen count. The count
            // goes out as the event value and is then zeroed, so each auto-advance is reported
            // once.
            if (isFullScreen) {
                if (sourceType == 1) { // 来源于专辑
                    sendPlayEvent(context, "toggle_fullscreen", "album", fullScreenAutoPlayCount, 0, null);
                } else {
                    sendPlayEvent(context, "toggle_fullscreen", "detail", fullScreenAutoPlayCount, 0, null);
                }

                fullScreenAutoPlayCount = 0;
            } else {
                if (sourceType == 1) { // 来源于专辑
                    sendPlayEvent(context, "toggle_fullscreen_exit", "album", fullScreenAutoPlayCount, 0, null);
                } else {
                    sendPlayEvent(context, "toggle_fullscreen_exit", "detail", fullScreenAutoPlayCount, 0, null);
                }
                fullScreenAutoPlayCount = 0;
            }
            ret = true;
        }
        return ret;
    }

    /**
     * 自动播放cell显示
     *
     * @param context
     * @param isFullscreen
     */
    public boolean reportAutoNextShown(Context context, boolean isFullscreen, boolean isAutoPlay) {
        boolean ret = false;
        // Returns false without an event when no next video was found by the last handleVideoEnd.
        if (context == null || nextItem == null) {
            return ret;
        }
        JSONObject json = new JSONObject();

        try {
            if (isAutoPlay) {
                json.put("auto_type", "auto_play");
            } else {
                json.put("auto_type", "unauto_play");
            }

            // The source recorded by showEndCover picks the event tag, and the position falls back
            // to album or detail when not in fullscreen.
            if (nextSourceType == 1) { // 下一个视频来源于专辑
                if (isFullscreen) {
                    json.put("position", "fullscreen");
                } else {
                    json.put("position", "album");
                }
                sendPlayEvent(context, "auto_next", "show_album", nextItem.groupId, 0, json);
                ret = true;
            } else if (nextSourceType == 0) { // 下一个视频来源于相关推荐
                if (isFullscreen) {
                    json.put("position", "fullscreen");
                } else {
                    json.put("position", "detail");
                }
                sendPlayEvent(context, "auto_next", "show_related", nextItem.groupId, 0, json);
                ret = true;
            }
        } catch (JSONException e) {

        }

        return ret;
    }

    /**
     * 自动播放卡片点击
     *
     * @param context
     * @param isFullscreen
     * @param isImmediate
     * @return
     */
    public boolean reportAutoNextClick(Context context, boolean isFullscreen, boolean isImmediate, boolean isAutoPlay) {
        boolean ret = false;
        if (context == null) {
            return ret;
        } else if (nextItem == null) {
            // A missing next video returns false. In debug mode the current stack is logged as one
            // concatenated string to trace the caller.
            if (DebugUtils.isDebugMode(context)) {
                Throwable ex = new Throwable();
                StringBuffer sb = new StringBuffer();
                StackTraceElement[] stackElements = ex.getStackTrace();
                for (StackTraceElement stackElement : stackElements) {
                    sb.append(stackElement.toString());
                }
                Logger.debug("NullNextVideo", sb.toString());
            }
            return ret;
        }
        JSONObject json = new JSONObject();

        try {
            if (nextSourceType == 1) { // 下一个视频来源于专辑
                if (isFullscreen) {
                    json.put("position", "fullscreen");
                } else {
                    json.put("position", "album");
                }

                // Immediate plays send play_album and leave out auto_type. Clicks add auto_type
                // and send click_album.
                if (isImmediate) {
                    sendPlayEvent(context, "auto_next", "play_album", nextItem.groupId, 0, json);
                } else {
                    if (isAutoPlay) {
                        json.put("auto_type", "auto_play");
                    } else {
                        json.put("auto_type", "unauto_play");
                    }
                    sendPlayEvent(context, "auto_next", "click_album", nextItem.groupId, 0, json);
                }
                ret = true;
            } else if (nextSourceType == 0) { // 下一个视频来源于相关推荐
                if (isFullscreen) {
                    json.put("position", "fullscreen");
                } else {
                    json.put("position", "detail");
                }

                // Same split for related videos: play_related without auto_type, click_related
                // with it.
                if (isImmediate) {
                    sendPlayEvent(context, "auto_next", "play_related", nextItem.groupId, 0, json);
                } else {
                    if (isAutoPlay) {
                        json.put("auto_type", "auto_play");
                    } else {
                        json.put("auto_type", "unauto_play");
                    }
                    sendPlayEvent(context, "auto_next", "click_related", nextItem.groupId, 0, json);
                }
                ret = true;
            }
        } catch (JSONException e) {
        }

        return ret;
    }

    /**
     * 更新是否自动播放下一个视频
     *
     * @return 是否自动播放下一个视频
     */
    public boolean updateAutoNextFlag(boolean isFullScreen, boolean useNormalControllerAlways,
                                     ThirdVideoPartnerData dislikeCover) {
        // Returns false early without changing autoNextEnabled, so handleVideoEnd keeps using the
        // earlier value.
        if (useNormalControllerAlways || dislikeCover != null) {
            return false;
        }
        // Enabled whenever the detail setting is on, and in fullscreen the fullscreen setting must
        // also be on. For example, windowed with detail on gives true, and fullscreen with only
        // detail on gives false.
        if ((isFullScreen && AppContext.getInstance().getAppSettings().isFullScreenAutoPlayNext()
                && AppContext.getInstance().getAppSettings().isDetailAutoPlayNext()) ||
                (!isFullScreen && AppContext.getInstance().getAppSettings().isDetailAutoPlayNext())) {
            autoNextEnabled = true;
        } else {
            autoNextEnabled = false;
        }

        return autoNextEnabled;
    }

    public void clearPlayedIds() {
        // Empties allowedIds, the list that reportStayPage checks, and leaves playedIds untouched.
        allowedIds.clear();
    }

    public void ensureLayout(IVideoController videoController) {
        if (videoController == null || videoController.getMediaViewLayout() == null) {
            return;
        }
    }

    public void setAutoNextAllowed(boolean autoNextAllowed) {
        this.autoNextAllowed = autoNextAllowed;
    }

    /**
     * 上报取消自动播放按钮的点击
     *
     * @param context
     * @param isFullscreen
     */
    public boolean reportAutoNextCancel(Context context,
            boolean isFullscreen, boolean auto) {
        if (context == null || nextItem == null) {
            return false;
        }
        boolean ret = false;
        JSONObject json = new JSONObject();

        try {
            if (auto) {
                json.put("auto_type", "auto_play");
            } else {
                json.put("auto_type", "unauto_play");
            }
            if (nextSourceType == 1) { // 下一个视频来源于专辑
                if (isFullscreen) {
                    json.put("position", "fullscreen");
                } else {
                    json.put("position", "album");
                }
                sendPlayEvent(context, "auto_next", "cancel_album", nextItem.groupId, 0, json);
                ret = true;
            } else if (nextSourceType == 0) { // 下一个视频来源于相关推荐
                if (isFullscreen) {
                    json.put("position", "fullscreen");
                } else {
                    json.put("position", "detail");
                }
                sendPlayEvent(context, "auto_next", "cancel_related", nextItem.groupId, 0, json);
                ret = true;
            }
        } catch (JSONException e) {

        }
        return ret;
    }

    /**
     * 当没有相关推荐结束自动播放.
     *
     * @return
     */
    public boolean stopAutoPlayNoRelated(Context context, boolean isAlbum) {
        if (context == null) {
            return false;
        }

        // Unlike stopAutoPlay, this reports whenever a context is given, even with a zero count
        // and the setting off, and then resets the same state.
        if (isAlbum) {
            sendPlayEvent(context, "auto_play_stop", "album_last", autoPlayCount, 0, null);
        } else {
            sendPlayEvent(context, "auto_play_stop", "detail_no_related", autoPlayCount, 0, null);
        }

        autoPlayCount = 0;
        fullScreenAutoPlayCount = 0;
        playedIds.clear();

        return true;
    }

    public int getAutoPlayCount() {
        return autoPlayCount;
    }

    public void setPlaybackPaused(boolean isPaused) {
        playbackPaused = isPaused;
    }

    public void setAutoPlayActive(boolean isAutoPlayActive) {
        autoPlayActive = isAutoPlayActive;
        // Deactivating resets both counters and the played ids.
        if (!autoPlayActive) {
            autoPlayCount = 0;
            fullScreenAutoPlayCount = 0;
            playedIds.clear();
        }
    }

    public boolean shouldSuppressAutoPlay() {
        // Suppressed while the share panel is shown or a dialog is showing. Otherwise the
        // caller-set suppressed flag decides.
        ShareHelper shareHelper = listenerRef != null ? listenerRef.get() : null;
        if (shareHelper != null && shareHelper.isShown()) {
            return true;
        } else if (DialogShowHelper.getInst().isDlgShow()) {
            return true;
        } else {
            return suppressed;
        }
    }

    public boolean isAutoPlayActive() {
        return autoPlayActive;
    }

    public boolean isAutoPlayBlocked() {
        return autoPlayBlocked;
    }
}
