/*
 * Passes the video controller's splash ad events on to BaseSplashActivity and is set by
 * showSplashAd for video ads. It writes the activity's package-private videoCompleted and
 * releaseReason fields, which onStop later passes to releaseMediaFromSplash.
 */
package com.ss.android.article.base.feature.splash;

import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.newmedia.NewMediaApp;
import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.splashad.model.AdInfo;
import com.ss.android.splashad.video.VideoInfo;

class BaseSplashVideoListener implements IVideoController.ISplashAdListener
{
    final BaseSplashActivity activity;
    final VideoInfo videoAd;
    final AdInfo adInfo;

    BaseSplashVideoListener(BaseSplashActivity activity, VideoInfo videoAd, AdInfo adInfo)
    {
        this.activity = activity;
        this.videoAd = videoAd;
        this.adInfo = adInfo;
    }

    /**
     * Marks completion before finishSplash so that a later release in onStop passes false; show
     * tracking URLs are sent only here.
     */
    @Override
    public void onComplete(long viewDuration, int playDuration) {
        this.activity.videoCompleted = true;
        ApkInstallUtils.sendTrackUrls(this.videoAd.showTrackUrls, NewMediaApp.getAppId());
        this.activity.finishSplash();
    }

    @Override
    public void onError(long viewDuration, int playDuration) {
        this.activity.finishSplash();
    }

    /**
     * Reason 2 is recorded before onAdSkipped, the same value SplashSkipClickListener sets.
     */
    @Override
    public void onSkip(long viewDuration, int playDuration) {
        this.activity.releaseReason = 2;
        this.activity.onAdSkipped(this.adInfo);
    }

    @Override
    public void onTimeOut() {
        this.activity.finishSplash();
    }

    /**
     * true makes onSplashAdClick log "click" rather than "banner_click".
     */
    @Override
    public void onVideoClick(long viewDuration, int playDuration) {
        ApkInstallUtils.sendTrackUrls(this.videoAd.clickTrackUrls, NewMediaApp.getAppId());
        this.activity.onSplashAdClick(this.adInfo, true);
    }
}
