package com.ss.android.article.base.feature.video;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.article.base.feature.model.Article;
import com.ss.android.image.model.ImageInfo;
import com.ss.ttvideoengine.model.VideoInfo;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The player's view as its controller drives it: the surface, covers, tool bars, progress,
 * loading and error states, full screen and the end screens. It reports the user's actions to its
 * {@link IMediaCallback}.
 */
public interface IMediaLayout {
    void setCallback(IMediaCallback callback);

    /** The app's theme mode (night or day). */
    void setTheme(int themeMode);

    int getVisibility();

    void setVisibility(int visibility);

    FrameLayout.LayoutParams getLayoutParams();

    void setLayoutParams(FrameLayout.LayoutParams params);

    void setKeepScreenOn(boolean keepScreenOn);

    /** Puts the view into the container (leaving any other parent) and shows it. */
    void showMediaPlayer(ViewGroup container);

    void removeMediaView();

    void releaseMediaPlayer();

    void clearView();

    /** Width or height -1 fills the container. */
    void setContainerSize(int width, int height);

    int getContainerHeight();

    void setVideoSize(int width, int height);

    /** Sizes the surface to the video inside the container, keeping its shape when fit is true. */
    void setPlayerSurfaceViewSize(boolean fit);

    void setSurfaceViewVisible(int visibility);

    boolean isSurfaceViewValid();

    void enterFullScreen(ViewGroup container);

    void exitFullScreen(ViewGroup container);

    void setDetailAutoPlayKeepFullScreen(boolean keep);

    void enableAutoRotate();

    void disableAutoRotate();

    boolean isAutoRotateEnabled();

    void setTitle(String title);

    void setTitleTextSize(int sizeSp);

    void trySetTitleVisiable(boolean visible);

    /** keepShown: the bars stay until hidden; showThirdPartner: the partner banner; showPatch: the ad panel. */
    void showToolBar(boolean keepShown);

    void showToolBar(boolean keepShown, boolean showThirdPartner, boolean showPatch);

    void dismissToolBar(boolean animate, boolean keepPatch);

    void sendDismissToolBarMsg();

    void removeDismissToolBarMsg();

    /** showPlay: the button offers play (the video is paused or over), else pause. */
    void setPlayIcon(boolean showPlay, boolean live);

    void showPlayBtn(boolean show);

    void setDirectPlay(boolean directPlay);

    void setIsLiveVideo(boolean live);

    void setIsPatchVideo(boolean patch, boolean firstShow);

    void setIsSplashAdVideo(boolean splash, boolean fullScreen, boolean showAuthPanel);

    void setOuterVideoCellType(int cellType);

    void setTimeDesc(long position, long duration);

    /** percent 0..100 of the video. */
    void setSeekProgress(int percent);

    void setSeekSecondaryProgress(int percent);

    /** Whether the position at percent of the video is past what is buffered. */
    boolean outOfBuffer(int percent);

    void showLoading();

    void dismissLoading();

    void showRetry();

    void showLiveError(String error, boolean detail);

    void showCover(ImageInfo cover, boolean showPlay);

    void dismissCover();

    void showLoadingCover(ImageInfo cover);

    void dismissLoadingCover();

    void showNewCover(Article article);

    void dismissNewCover();

    void showEndCover(Article current, Article next);

    void reshowEndCover();

    void stopAutoPlayEndCover();

    void dismissAllEndCover();

    void showRelatedVideo(Object bindedTag, View relatedContainer);

    void setThirdImageUrl(String imageUrl);

    void showOrHideWatermark(boolean show);

    void updateMuteState(boolean muted);

    void setAdGoLanding(boolean show);

    void setBtnAdInfo(JSONObject btnAdInfo, WeakReference<Context> contextRef);

    void updateAdLeftTime(int videoLeftSeconds, int adLeftSeconds);

    void updateAdPatchVideoPanel(boolean show);

    void resetClaritySelectors();

    void restoreClaritySelectByCache(String definitionStr, List<VideoInfo> videoInfos);

    void setSelectClarityItem(VideoInfo videoInfo, View item);

    VideoInfo getSelectClarity();

    int getClarityCount();

    boolean showTouchProgress(Context context, boolean forward, long position, long duration);

    boolean dismissTouchProgress();

    boolean showVolume(Context context, int volumePercent);

    void dismissVolume();

    boolean isNoWifiDialogShowing();

    void showNoWifiNoticeDialog(Context context);

    void dismissNoWifiNoticeDialog();
}
