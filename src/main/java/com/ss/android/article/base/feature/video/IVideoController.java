/*
 * Contract for a screen's video player controller, reachable through
 * IVideoControllerContext.getVideoController, whose view is the IMediaLayout returned by
 * getMediaViewLayout. Callers set up the view with initMediaView, start playback through a play
 * overload, playSplashUrl or showBackwardVideo, and steer it with the pause, resume and release
 * methods. They also attach listeners for close, splash ad, share, play complete and full screen
 * through the nested interfaces and setters. The two CallbackType constants are the keys for the
 * end-cover callbacks that the register and unregister methods handle.
 */
package com.ss.android.article.base.feature.video;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.article.base.feature.detail2.IDetailPageListener;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.article.base.feature.share.AutoPlayManager;
import com.ss.android.common.callback.center.CallbackType;

import org.json.JSONObject;

import java.util.EnumSet;
import java.util.List;

/**
 * The video player of a screen, shared by its lists.
 */
public interface IVideoController {

    /**
     * Interface fields are implicitly public static final, so each constant is one instance shared
     * by every implementation and caller.
     */
    CallbackType STOP_END_COVER = new CallbackType("TYPE_STOP_END_COVER");
    CallbackType RESHOW_END_COVER = new CallbackType("TYPE_RESHOW_END_COVER");

    /** Told how a splash video ad ended, with how long it was viewed and played. */
    interface ISplashAdListener {
        /**
         * In every callback of this listener, viewDuration is a long and playDuration an int;
         * onTimeOut carries neither.
         */
        void onComplete(long viewDuration, int playDuration);

        void onError(long viewDuration, int playDuration);

        void onSkip(long viewDuration, int playDuration);

        void onTimeOut();

        void onVideoClick(long viewDuration, int playDuration);
    }

    /** Told when the user asks to share from the player's menus. */
    interface IShareListener {
        void onFullScreenMoreClick();

        void onTopMoreClick();
    }

    /** Told of the actions offered when a video ends. */
    interface IPlayCompleteListener {
        void onItemShare(int index);

        void onReplay();

        void onShare();
    }

    /** Told of the partner app's banner being shown or clicked. */
    interface IThirdPartnerListner {
        void onShowEvent(String event);

        void onClick();
    }

    /** Told when the player closes, and whether the user closed it. */
    interface ICloseListener {
        void onClose(boolean byUser);
    }

    /**
     * flags is an EnumSet, so any combination of the CtrlFlag options can be passed, including
     * none.
     */
    void initMediaView(Context context, ViewGroup mediaViewContainer, boolean isFeedMode,
                       EnumSet<IMediaViewLayout.CtrlFlag> flags);

    /**
     * The first four play overloads share their parameters up to height and then differ. This one
     * has no content view, the next two add a contentView after height, the second of those also
     * ends with muteState, and the fourth puts isPatch after adLandingUrl.
     */
    boolean play(String videoSrc, String category, String title, long adId, Article article, String videoId,
                 int main, int width, int height, List<String> trackUrls, long resumePos, String categoryLabel,
                 boolean directPlay, String adLandingUrl, String logExtra, JSONObject extra);

    /**
     * The same as the overload below, with a trailing muteState.
     */
    boolean play(String videoSrc, String category, String title, long adId, Article article, String videoId,
                 int main, int width, int height, View contentView, List<String> trackUrls, long resumePos,
                 String categoryLabel, boolean directPlay, String adLandingUrl, String logExtra, JSONObject extra,
                 boolean muteState);

    boolean play(String videoSrc, String category, String title, long adId, Article article, String videoId,
                 int main, int width, int height, View contentView, List<String> trackUrls, long resumePos,
                 String categoryLabel, boolean directPlay, String adLandingUrl, String logExtra, JSONObject extra);

    /**
     * The same as the first overload plus isPatch. Both isPatch and directPlay are booleans, so
     * passing them in swapped positions still compiles.
     */
    boolean play(String videoSrc, String category, String title, long adId, Article article, String videoId,
                 int main, int width, int height, List<String> trackUrls, long resumePos, String categoryLabel,
                 boolean directPlay, String adLandingUrl, boolean isPatch, String logExtra, JSONObject extra);

    /** Plays a feed item's video over its cell in the list. */
    boolean play(FeedItem feedItem, int cfgVer, int main, View contentView, View relatedContainer, boolean directPlay);

    /**
     * cfgVer is a long here, while the feed-item play takes an int cfgVer.
     */
    boolean showBackwardVideo(Article article, long videoDuration, String logPb, int width, int height,
                              String videoSource, String videoId, long cfgVer, String category);

    void showNewCover(Article article);

    void showAdGoLanding(String adLandingUrl);

    void showThirdPartnerGuide(ThirdVideoPartnerData data, IThirdPartnerListner listener);

    /**
     * Unlike play, this takes no Article. It adds a link, a paddingTop and two display flags.
     */
    boolean playSplashUrl(String videoSrc, String videoId, String category, String videoTitle, long adId,
                          int width, int height, List<String> trackUrls, String adLandingUrl, String link,
                          int paddingTop, boolean fullScreen, boolean showAuthPanel);

    void continuePlay(boolean isDirectPlay);

    void resumeMedia(View contentView, View relatedContainer);

    void pauseVideo();

    void pauseAtList();

    void releaseMedia();

    void releaseMediaFromSplash(boolean stopPlay, int reason);

    void releaseWhenOnPause();

    void onActivityDestroy();

    void onEnterDetailEvent();

    void stopAutoPlayAnimation();

    void syncPosition(boolean immediately);

    boolean backPress(Activity activity);

    boolean isFullScreen();

    boolean isPatchVideo();

    boolean isPauseFromList();

    boolean isVideoPlaying();

    boolean isVideoVisible();

    /**
     * The tag is an untyped Object, so readers must cast it; it is set through setBindedTag.
     */
    Object getBindedTag();

    String getCategory();

    Context getContext();

    long getCurrentPlayPosition();

    String getVideoId();

    void setFullScreenListener(IVideoFullscreen listener);

    void setDetailPageListener(IDetailPageListener listener);

    IDetailPageListener getDetailPageListener();

    IMediaLayout getMediaViewLayout();

    AutoPlayManager getVideoAutoPlayHelperDetail();

    /**
     * This has the same signature as IMediaCallback's three-argument handleFullScreenBackClick, so
     * a class implementing both interfaces serves both with one method.
     */
    void handleFullScreenBackClick(IMediaLayout layout, View v, boolean isOrientationChange);

    void setOnCloseListener(ICloseListener listener);

    void setSplashAdListener(ISplashAdListener listener);

    void setShareListener(IShareListener listener);

    void setPlayCompleteListener(IPlayCompleteListener listener);

    /**
     * Pairs with setOnCloseListener.
     */
    void clearOnCloseListener();

    void setBindedTag(Object tag);

    /**
     * Pairs with isActivityOnDestroy.
     */
    void setActivityOnDestroy(boolean destroyed);

    boolean isActivityOnDestroy();

    void resumeVideo();

    void dismiss(boolean resetState);

    void releaseWithMiniVideo(boolean releasePlayer);

    void requestOrienation(int orientation);

    void unRegisterReceiver();

    /**
     * Pairs with unregisterStopEndCoverCallback; the matching key is STOP_END_COVER.
     */
    void registerStopEndCoverCallback();

    void unregisterStopEndCoverCallback();

    /**
     * Pairs with unregisterReshowEndCoverCallback; the matching key is RESHOW_END_COVER.
     */
    void registerReshowEndCoverCallback();

    void unregisterReshowEndCoverCallback();

    boolean isAd();

    boolean isCurrentVideoAutoRotatable();

    boolean isDirectPlay();

    boolean isPrepared();

    boolean isVideoPaused();

    boolean isVideoPlaybackCompleted();

    String getCategoryLabel(String tag);

    String getCurrentLabel();

    int getContainerHeight();

    int getPct();

    /**
     * A long, like the Article ids that open in ReportActivity reads.
     */
    long getGroupId();
}
