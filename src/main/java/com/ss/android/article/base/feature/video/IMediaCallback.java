package com.ss.android.article.base.feature.video;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.SeekBar;

/**
 * What the player's view tells its controller: the user's taps, drags and seeks on it, and its
 * surface's life.
 */
public interface IMediaCallback {
    void handleAdGoLandingClick(boolean firstScreenOrCover);

    void handleAdJumpClick();

    void handleBackClick(IMediaLayout layout, View v);

    void handleClarityChange();

    void handleCloseClick(IMediaLayout layout, View v);

    void handleFullScreenBackClick(IMediaLayout layout, View v);

    void handleFullScreenBackClick(IMediaLayout layout, View v, boolean isOrientationChange);

    void handleFullScreenClick(IMediaLayout layout, View v);

    void handleFullScreenClick(IMediaLayout layout, View v, boolean requestOrientation, boolean sensingExit);

    void handleFullScreenMoreClick(IMediaLayout layout, View v);

    void handleItemShareClick(int index);

    void handleMuteClick(IMediaLayout layout, View v);

    void handleNoWifiCancelClick();

    void handleNoWifiPositiveClick();

    /** mode 1: the device was turned back to portrait. */
    void handleOrientationChanged(int mode);

    void handlePatchRootViewClick();

    void handlePlayClick(IMediaLayout layout, View v);

    void handleRelatedVideoClick(IMediaLayout layout, View v);

    void handleReplayClick();

    void handleRetryClick(IMediaLayout layout, View v);

    void handleRootViewClick(IMediaLayout layout, View v, boolean clickFromTouch, boolean showDetail);

    void handleShareClick();

    void handleSplashSkipClick();

    void handleThirdPartnerClick();

    void handleTopMoreClick(IMediaLayout layout, View v);

    /** A horizontal drag of distance pixels, forward when scroll is true. */
    void handleTouchProgress(float distance, boolean scroll);

    void handleTouchUp();

    void handleTrySkipAdClick();

    void handleVideoCoverGodetail(IMediaLayout layout, View v);

    void handleVideoCoverReplay(IMediaLayout layout, View v);

    /** A vertical drag of distance pixels, up when scroll is true, from volume percent. */
    void handleVolume(float distance, boolean scroll, int volume);

    void onProgressChanged(IMediaLayout layout, SeekBar seekBar, int progress, boolean fromUser);

    void onStartTrackingTouch(IMediaLayout layout, SeekBar seekBar);

    void onStopTrackingTouch(IMediaLayout layout, SeekBar seekBar);

    void surfaceChanged(IMediaLayout layout, SurfaceHolder holder, int format, int width, int height);

    void surfaceCreated(IMediaLayout layout, SurfaceHolder holder);

    void surfaceDestroyed(IMediaLayout layout, SurfaceHolder holder);

    void textureViewCreated(IMediaLayout layout, Surface surface);
}
